/*
 * Runs the user profile screen from a data-bound layout, a UserObservables view model, a box of
 * User rows and EventBus events. The view model's profile callback hands back a user, which is
 * saved to the box; onResume later reads that row back by the stored user id, so counters cleared
 * locally stay cleared. Clicks reach onClick, which sends logged-out users to login and otherwise
 * branches on the view id to copy the id, preview the avatar, or open friend, notice, stage,
 * calendar and square screens, zeroing and saving the matching unread counter where one exists.
 * Login and profile-change events arrive on the main thread only while the view exists and trigger
 * a refresh.
 */
package com.brivavo.boarstar.activity.home.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.click.BaseFragment
import androidx.core.os.bundleOf
import app.databinding.ImageAdapter
import app.util.AppUtils
import org.greenrobot.eventbus.EventBus
import com.brivavo.boarstar.PreviewImageFragment2
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.AuthenticateIntroduceActivity
import com.brivavo.boarstar.activity.calendar.IndexActivity
import com.brivavo.boarstar.activity.home.HomeActivity
import com.brivavo.boarstar.activity.notice.NoticeActivity
import com.brivavo.boarstar.activity.stage.SquareActivity
import com.brivavo.boarstar.activity.stage.actor.ActorStagesActivity
import com.brivavo.boarstar.activity.stage.club.ClubStagesActivity
import com.brivavo.boarstar.activity.user.CollectingActivity
import com.brivavo.boarstar.activity.user.FriendActivity
import com.brivavo.boarstar.activity.user.login.LoginActivity
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.data.User_
import app.databinding.ProfileBinding
import app.event.LoginEvent
import app.event.ProfileChangedEvent
import app.collecting.ProfileNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.clicks.BoxStoreHolder
import viewmodel.IndexedClickListener
import viewmodel.UserObservables

class UserFragment : BaseFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView, so it must not be touched before that or after the view is gone.
     */
    lateinit var binding: ProfileBinding
    val viewModel: UserObservables by lazy { UserObservables() }

    /**
     * Opened when the fragment is constructed; onResume reads from it, and onClick and
     * observeProfile write to it.
     */
    val userBox = BoxStoreHolder.boxStore.boxFor(User::class.java)

    /**
     * Runs on the main thread, because the refresh ends in UI work: badge and binding updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: ProfileChangedEvent) {
        observeProfile()
    }

    /**
     * onViewCreated asks for the profile only when already logged in, so a login made while this
     * view is alive is picked up here, with the invite cover refreshed too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(event: LoginEvent) {
        observeProfile()
        observeInviteCover()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Paired with unregister in onDestroyView, so events reach this fragment only while
        // binding holds a live view, and EventBus never sees the same subscriber registered twice.
        EventBus.getDefault().register(this)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user, container, false)
        // Uses the view's lifecycle, which ends at onDestroyView, rather than the fragment's
        // longer one.
        viewModel.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * The user is re-read from the box on every resume, so counters cleared and saved in onClick
     * show up on return. If no row matches the id, null is set on the user field.
     */
    override fun onResume() {
        super.onResume()
        if (AppUtils.isLoggedIn(requireContext())) {
            val loginUser = userBox.query().equal(User_.id, AppUtils.getUserId(requireContext())).build()
                .findFirst()
            viewModel.user.update(loginUser)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These four layouts get an IndexedClickListener built from this fragment and an index
        // from 0 to 3; the rest call onClick directly.
        binding.secondRow.setOnClickListener(IndexedClickListener(this, 0))
        binding.leftIcon.setOnClickListener(this)
        binding.rightIcon.setOnClickListener(this)
        binding.footerText.setOnClickListener(this)
        binding.bodyTextOne.setOnClickListener(this)
        binding.bodyTextTwo.setOnClickListener(this)
        binding.contentLayout.setOnClickListener(this)
        binding.labelTwo.setOnClickListener(this)
        binding.labelOne.setOnClickListener(this)
        binding.labelThree.setOnClickListener(this)
        binding.actionText.setOnClickListener(this)
        binding.actionLayout.setOnClickListener(this)
        binding.chipOne.setOnClickListener(this)
        binding.chipThree.setOnClickListener(this)
        binding.titleView.setOnClickListener(this)
        binding.chipTwo.setOnClickListener(this)
        binding.chipLayout.setOnClickListener(IndexedClickListener(this, 1))
        binding.footerLayout.setOnClickListener(IndexedClickListener(this, 2))
        binding.bodyLayout.setOnClickListener(IndexedClickListener(this, 3))
        // The invite cover is requested whether or not anyone is logged in; the profile only for a
        // logged-in user.
        if (AppUtils.isLoggedIn(requireContext())) observeProfile()
        observeInviteCover()
    }

    /**
     * Any click while logged out opens login, whatever view was tapped. Otherwise views are told
     * apart by layout id, and an id not listed below does nothing.
     */
    override fun onClick(v: View?) {
        if (!AppUtils.isLoggedIn(requireContext())) {
            LoginActivity.start(requireContext())
        } else {
            when (v?.id) {
                R.id.constraint -> viewModel.user.get()?.run {
                    ProfileNavigator.openUserPage(requireContext(), this)
                }

                // The link is looked up in invitedResponse.links by the user's type. For a type-2
                // user, links[2] goes out as BS_EXTRA_1 and 2 as BS_EXTRA_2.
                R.id.image -> viewModel.user.get()!!.run {
                    requireContext().startActivity(Intent(requireContext(),
                        AuthenticateIntroduceActivity::class.java).apply {
                        putExtras(Bundle().apply {
                            // The user's type, not the Intent's MIME type of the same name.
                            putString("BS_EXTRA_1", viewModel.invitedResponse.get()!!.links[this@run.type] as String)
                            putInt("BS_EXTRA_2", this@run.type)
                        })
                    })
                }

                // Copies the user's id as plain text under the label "Label", then confirms with a
                // toast.
                R.id.txt_id -> viewModel.user.get()?.run {
                    requireActivity().getSystemService(Context.CLIPBOARD_SERVICE).apply {
                        (this as ClipboardManager).setPrimaryClip(
                            ClipData.newPlainText(
                                "Label", id.toString()
                            )
                        )
                    }
                    showToastRes(R.string.copy_id)
                }

                R.id.image_avatar -> viewModel.user.get()?.run {
                    // With no avatar uri there is nothing to preview, so the branch ends here.
                    val uri = uri() ?: return@run
                    val dialog = PreviewImageFragment2().apply {
                        arguments = Bundle().apply { putParcelable("BS_EXTRA_1", uri) }
                    }
                    dialog.show(childFragmentManager, "PreviewImage2")
                    // When the preview hands back a changed user, the observable is updated and
                    // the image on rightIcon is reloaded from that user's uri.
                    dialog.userCallback = {
                        viewModel.user.update(it)
                        ImageAdapter.loadImage(binding.rightIcon, it.uri()!!)
                    }
                }

                R.id.txt_fans -> {
                    // Hides the divider and zeroes newFans, then saves the user so the cleared
                    // count survives onResume's reread; the friend list opens with 1 here and 0
                    // for follows.
                    binding.dividerView.visibility = View.GONE
                    viewModel.user.get()?.run {
                        newFans = 0
                        userBox.put(this)
                        FriendActivity.launch(requireContext(), name, 1)
                    }
                }

                R.id.txt_follow -> viewModel.user.get()?.run {
                    FriendActivity.launch(requireContext(), name, 0)
                }

                // The three notice entries work alike: 0, 1 and 2 select system, like and comment
                // notices, and each zeroes and saves its own counter.
                R.id.txt_notice -> viewModel.user.get()?.run {
                    NoticeActivity.start(requireContext(), 0)
                    noticeSystem = 0
                    userBox.put(this)
                }

                R.id.txt_interact -> viewModel.user.get()?.run {
                    NoticeActivity.start(requireContext(), 1)
                    noticeLike = 0
                    userBox.put(this)
                }

                R.id.txt_comment -> viewModel.user.get()?.run {
                    NoticeActivity.start(requireContext(), 2)
                    noticeComment = 0
                    userBox.put(this)
                }

                R.id.txt_collecting -> {
                    requireContext().startActivity(
                        Intent(requireContext(), CollectingActivity::class.java)
                    )
                }

                R.id.txtPerformance -> viewModel.user.get()?.run {
                    // Only types 1 and 2 have a stage screen; any other type does nothing.
                    when (type) {
                        1 -> startActivity(Intent(context, ActorStagesActivity::class.java))
                        2 -> startActivity(Intent(context, ClubStagesActivity::class.java))
                    }
                }

                R.id.txtCalendar -> viewModel.user.get()?.run {
                    // Passes the user's id and name with performanceId fixed at 0.
                    IndexActivity.start(requireActivity(), id, name, performanceId = 0L)
                }

                R.id.txtSquare -> viewModel.user.get()?.run {
                    val intent = Intent(context, SquareActivity::class.java)
                    intent.putExtras(bundleOf(
                        "user_type" to type
                    ))
                    startActivity(intent)
                }

                // Type 1 opens notice kind 3 and type 2 kind 4. For any other type nothing opens,
                // yet noticeStage is still zeroed and saved.
                R.id.txtStageNotice -> viewModel.user.get()?.run {
                    when (type) {
                        1 -> NoticeActivity.start(requireContext(), 3)
                        2 -> NoticeActivity.start(requireContext(), 4)
                    }
                    noticeStage = 0
                    userBox.put(this)
                }
            }
        }
    }

    /**
     * Called from onViewCreated and after login.
     */
    fun observeInviteCover() {
        viewModel.inviteCover()
    }

    /**
     * Each user the view model delivers updates the tab badge, then is saved to the box that
     * onResume reads.
     */
    fun observeProfile() {
        viewModel.profile {
            // Show the badge on the user tab while there are unread notices
            activity.takeIf { it is HomeActivity }?.run {
                // Infix or binds tighter than !=, so the three counters are OR-ed first. For
                // example 0, 2 and 0 give 2, which is not 0, so the badge shows. newFans and
                // noticeStage do not count toward it.
                val activated = it.noticeSystem or it.noticeLike or it.noticeComment != 0
                (this as HomeActivity).binding.navigationView.getOrCreateBadge(R.id.user)
                    .isVisible = activated
            }
            // Saved even when there is no HomeActivity host and the badge step is skipped.
            userBox.put(it)
        }
    }

}
