/*
 * Shows one pun with its comment list and lets the user like, collect, share and comment on it,
 * and follow its author. onCreate reads the pun and flags from the intent extras and builds
 * PunLandingViewModel from the pun id. It fills the view model at once from any parcelled pun,
 * asks it for fresh detail, then wires the binding, comment adapter, refresh layout and click
 * listeners. Like, collect and comment counts change on the local Pun object first, and button
 * texts are redrawn from it next to the view model request. Writing actions need a login; share
 * and the options menu do not.
 */
package com.brivavo.boarstar.activity.pun

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import app.click.JokeShareFragment
import app.util.AppUtils
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.InputCommentFragment
import com.brivavo.boarstar.activity.InputCommentViewModel
import com.brivavo.boarstar.activity.SocialActivity
import com.brivavo.boarstar.activity.user.login.LoginActivity
import com.brivavo.boarstar.data.Follow
import com.brivavo.boarstar.data.Mood
import com.brivavo.boarstar.data.Pun
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.databinding.PunLandingBinding
import rx.LifecycleDistributor
import kotlin.jvm.internal.Ref
import app.landing.AppBarOffsetListener
import app.landing.CommentAdapter
import app.landing.PunDeleteListener
import app.landing.PunLandingClickListener
import app.landing.PunLandingRefreshListener
import recycler.ItemList

/// 帖子详情页
open class PunLandingActivity : SocialActivity(), View.OnClickListener {

    /**
     * Set in onCreate. CommentTextWatcher and updateCommentCount read it, so they need onCreate to
     * have passed setContentView.
     */
    lateinit var binding: PunLandingBinding

    /**
     * Created in onCreate with the pun id. The comment listeners edit its items list directly.
     */
    lateinit var viewModel: PunLandingViewModel

    /**
     * Obtained lazily from ViewModelProvider. showCommentInput and the reply listener overwrite
     * its callback, comment and content before each show.
     */
    val inputViewModel: InputCommentViewModel by lazy { ViewModelProvider(this)[InputCommentViewModel::class.java] }

    /**
     * Created in onCreate from host and passed to the follow request.
     */
    lateinit var distribute: LifecycleDistributor

    /**
     * Read by btn_comment_list. When true, the tap opens the input; otherwise it collapses the app
     * bar.
     */
    var commentsExpanded = false
    /**
     * Read from BS_EXTRA_3, defaulting to true. onCreateOptionsMenu hides the imitate item when it
     * is false.
     */
    private var showImitate = true

    /**
     * Asks for confirmation first; PunDeleteListener handles the confirm with this id.
     */
    fun onDelete(id: Long) {
        val dialog = AlertDialog.Builder(this)
        dialog.setMessage(R.string.delete_story)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, PunDeleteListener(id, this))
                .show()
    }

    /**
     * Opens the input for a top-level comment. When logged out, it opens the login screen with
     * BS_EXTRA_1 set to false instead.
     */
    private fun showCommentInput() {
        val logged = AppUtils.isLoggedIn(this)
        if (!logged) {
            val intent = Intent(this, LoginActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("BS_EXTRA_1", false)
            intent.putExtras(bundle)
            startActivity(intent)
        } else {
            // The callback prepends the published comment to items and clears the empty state. The
            // counter and toast are updated right after publishComment is called, not inside its
            // completion lambda.
            inputViewModel.callback = { content, replyTo ->
                viewModel.publishComment(content, replyTo?.id) { comment ->
                    viewModel.items.add(0, comment)
                    viewModel.isEmpty.set(false)
                }
                updateCommentCount(this, 1)
                AppUtils.showToast(this, R.string.success_comment)
            }
            inputViewModel.content.set("")
            // Clears any reply target left by CommentActionListenerImpl, so the input starts as a
            // plain comment.
            inputViewModel.comment = null
            InputCommentFragment.show(supportFragmentManager)
        }
    }

    /**
     * Share works without a login, and only once the pun has loaded; user!! throws if the loaded
     * pun has no user.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.btn_share) {
            viewModel.pun.get()?.also {
                val id = it.id
                val owner = it.user!!
                JokeShareFragment.showShare(supportFragmentManager, id, owner.id)
            }
            return
        }
        // Every other button needs a login. A logged-out tap opens LoginActivity with BS_EXTRA_1
        // set to false and stops here.
        if (!AppUtils.isLoggedIn(this)) {
            val intent = Intent(this, LoginActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("BS_EXTRA_1", false)
            intent.putExtras(bundle)
            startActivity(intent)
            return
        }
        // From here on the pun must already be loaded, because get()!! throws on null.
        val pun = viewModel.pun.get()!!
        when (v.id) {
            R.id.btn_mood -> {
                val mood = pun.mood
                // When liked is 1, the tap calls reportPun("like"), resets the flag, lowers like
                // and shows the normal icon. Otherwise it calls sharePun("like"), creates a Mood
                // if missing, raises like and shows the selected icon.
                if (mood != null && mood.liked == 1) {
                    viewModel.reportPun("like")
                    pun.mood!!.liked = 0
                    pun.like -= 1
                    binding.fourthButton.setIconResource(R.drawable.ic_grinning_normal_18dp)
                } else {
                    viewModel.sharePun("like")
                    pun.mood = (pun.mood ?: Mood()).apply { liked = 1 }
                    pun.like += 1
                    binding.fourthButton.setIconResource(R.drawable.ic_grinning_selected_18dp)
                }
                // The label shows moodCount(), not like directly.
                binding.fourthButton.text = AppUtils.formatCount(pun.moodCount())
            }
            R.id.btn_comment -> {
                showCommentInput()
            }
            R.id.btn_collect -> {
                // The state comes from the view model's collected flag, not from pun.mood; a null
                // value counts as not collected.
                val collected = viewModel.collected.get() == true
                if (collected) {
                    viewModel.collected.set(false)
                    // With a null mood the flag stays unset, but collect is still lowered.
                    pun.mood?.collected = 0
                    pun.collect -= 1
                    viewModel.reportPun("collect")
                } else {
                    viewModel.collected.set(true)
                    pun.mood = (pun.mood ?: Mood()).apply { this.collected = 1 }
                    pun.collect += 1
                    viewModel.sharePun("collect")
                }
                // firstButton shows the collect total; for example, 12 becomes 13 after
                // collecting.
                binding.firstButton.text = AppUtils.formatCount(pun.collect)
            }
            R.id.btn_comment_list -> {
                if (commentsExpanded) {
                    showCommentInput()
                } else {
                    binding.appBar.setExpanded(false)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.pun_landing_menu, menu)
        // menu may be null, so the item lookup is null-safe.
        if (!showImitate) {
            menu?.findItem(R.id.imitate)?.isVisible = false
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * imitate opens ImitateActivity with the pun id in BS_EXTRA_1, and more opens the share sheet.
     * Both items count as handled even when the pun has not loaded.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.imitate -> {
            viewModel.pun.get()?.also {
                val intent = Intent(this, ImitateActivity::class.java)
                val bundle = Bundle()
                bundle.putLong("BS_EXTRA_1", it.id)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            true
        }
        R.id.more -> {
            viewModel.pun.get()?.also {
                JokeShareFragment.showShare(supportFragmentManager, it.id, it.user!!.id)
            }
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // collapse the app bar on the first edit of the content when requested
        val expand = Ref.BooleanRef()
        var data: Pun? = null
        var id = 0L
        // Extras: BS_EXTRA_1 is a parcelled Pun, BS_EXTRA_2 a pun id, BS_EXTRA_3 whether imitate
        // shows, and BS_EXTRA_4 the expand flag handed to CommentTextWatcher.
        if (intent.extras != null) {
            intent.extras!!.also {
                data = it.getParcelable("BS_EXTRA_1")
                id = it.getLong("BS_EXTRA_2", 0L)
                showImitate = it.getBoolean("BS_EXTRA_3", true)
                expand.element = it.getBoolean("BS_EXTRA_4", false)
            }
        }
        // A parcelled pun or a non-zero id is required.
        if (data == null && id == 0L) {
            finish() // data is invalid
            return
        }
        // An explicit id wins; otherwise the parcelled pun's id is used. For example, only a Pun
        // with id 42 gives id 42.
        if (id == 0L) id = data!!.id
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pun_landing)
        setupStatusBar()

        binding.apply {
            // The activity's viewModel field is set inside the binding scope, so it is qualified
            // with the outer this.
            this@PunLandingActivity.viewModel = PunLandingViewModel(id).apply {
                emptyTextRes.set(R.string.empty_comment)
                // fill data immediately if possible
                data?.also {
                    pun.set(it)
                    val mood = it.mood
                    // collected starts true only when the parcelled mood has collected equal to 1.
                    collected.set(mood != null && mood.collected == 1)
                }
                lifecycleOwner = host
            }
            // then fetch the latest information
            this@PunLandingActivity.viewModel.detail()
            setViewModel(this@PunLandingActivity.viewModel)
            setClickListener(this@PunLandingActivity)
            // Created here, before the follow click listener below uses it.
            distribute = LifecycleDistributor(host)
            appBar.addOnOffsetChangedListener(AppBarOffsetListener(this@PunLandingActivity))
            val adapter = CommentAdapter(this@PunLandingActivity, ItemList())
            // mutate keeps the tint from reaching other users of the same drawable.
            val drawable = resources.getDrawable(R.drawable.divider_inset_60dp, null).apply {
                mutate().setTint(getColor(R.color.gray_50))
            }
            recyclerView.apply {
                this.adapter = adapter
                addItemDecoration(DividerItemDecoration(this@PunLandingActivity, DividerItemDecoration.VERTICAL).apply {
                    setDrawable(drawable)
                })
            }
            refreshLayout.apply {
                setOnRefreshLoadMoreListener(PunLandingRefreshListener(this@PunLandingActivity))
                // Starts a refresh right away through the listener set just above.
                autoRefresh()
            }
        }
        // One listener built with 1 serves both thirdText and fourthText; secondImage gets one
        // built with 0.
        val clickListener = PunLandingClickListener(this, 1)
        binding.thirdText.setOnClickListener(clickListener)
        binding.fourthText.setOnClickListener(clickListener)
        // follow pun author
        binding.thirdImage.setOnClickListener {
            if (!AppUtils.isLoggedIn(this)) {
                LoginActivity.start(host)
            } else {
                // The followed flag and the toast are set at once, without waiting for the follow
                // request.
                val user = viewModel.pun.get()?.user
                if (user != null) {
                    ServiceHubRepository.getInstance().follow(distribute, user.id) { SimpleMaybeObserver<Follow>(null) }
                    viewModel.followed.set(true)
                    AppUtils.showToast(this, R.string.tips_follow)
                }
            }
        }
        binding.txtContent.addTextChangedListener(CommentTextWatcher(expand, this))
        binding.secondImage.setOnClickListener(PunLandingClickListener(this, 0))
    }

    companion object {
        /**
         * Puts only the parcelled pun and two flags in the intent, not BS_EXTRA_2, so pun must be
         * non-null or onCreate closes the screen.
         */
        fun start(context: Context, pun: Pun?, showImitate: Boolean = true, focus: Boolean = false) {
            val intent = Intent(context, PunLandingActivity::class.java)
            val extras = Bundle().apply {
                putParcelable("BS_EXTRA_1", pun)
                putBoolean("BS_EXTRA_3", showImitate)
                putBoolean("BS_EXTRA_4", focus)
            }
            intent.putExtras(extras)
            context.startActivity(intent)
        }

        /**
         * Adds delta to the loaded pun's comment total and redraws thirdButton; for example, 9
         * plus 1 shows 10, formatted. The pun must be loaded, or !! throws.
         */
        fun updateCommentCount(activity: PunLandingActivity, delta: Int) {
            val pun = activity.viewModel.pun.get()!!
            pun.comment += delta
            activity.binding.thirdButton.text = AppUtils.formatCount(activity.viewModel.pun.get()!!.comment)
        }
    }
}
