package com.brivavo.buyinhand.activity.note

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.brivavo.boarstar.R
import com.brivavo.buyinhand.activity.base.BaseActivity
import com.brivavo.buyinhand.api.ApiService
import com.brivavo.buyinhand.callback.ViewCallback
import com.brivavo.buyinhand.data.Category
import com.brivavo.buyinhand.data.FollowResponse
import com.brivavo.buyinhand.data.Share
import com.brivavo.buyinhand.f.d.ServiceRegistry
import com.brivavo.buyinhand.f.e.ShareController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayoutSpringBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.Maybe
import me.dkzwm.widget.srl.RefreshingListenerAdapter
import org.parceler.Parcels

/** Tints the back icon white over the cover and black once the app bar is collapsed. */
private fun tintBack(appBar: AppBarLayout, offset: Int, icon: Drawable): Boolean {
    val collapsed = -offset >= appBar.totalScrollRange
    icon.setTint(appBar.context.getColor(if (collapsed) R.color.black else R.color.white))
    return collapsed
}

/** A topic's follow result: the follow button shows the new state. */
class FollowCallback(private val activity: TopicLandingActivity) : ViewCallback {
    override fun onSuccess(data: Any) {
        val followed = (data as FollowResponse).followed == 1
        activity.findViewById<TextView>(R.id.btnFollow)?.apply {
            isActivated = followed
            setText(if (followed) R.string.followed else R.string.buy_follow)
        }
    }

    override fun onError(e: Throwable) = activity.showError(e.message)
}

/** Stretches the cover and its mask by the app bar's pull past the top. */
class SpringOffsetListener(
    private val activity: TopicLandingActivity, private val coverParams: ViewGroup.LayoutParams,
    private val baseHeight: Int, private val maskParams: ViewGroup.LayoutParams
) : AppBarLayoutSpringBehavior.SpringOffsetCallback {
    override fun springCallback(offset: Int) {
        coverParams.height = baseHeight + offset
        maskParams.height = baseHeight + offset
        activity.findViewById<View>(R.id.imageCover)?.layoutParams = coverParams
        activity.findViewById<View>(R.id.imageMask)?.layoutParams = maskParams
    }
}

/** Re-tints the back icon and, when the collapsed state changes, the menu's share icon. */
class OffsetChangedListener(private val activity: TopicLandingActivity, private val icon: Drawable) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBar: AppBarLayout, offset: Int) {
        val collapsed = tintBack(appBar, offset, icon)
        if (collapsed != activity.isCollapsed) {
            activity.isCollapsed = collapsed
            activity.invalidateOptionsMenu()
        }
    }
}

/** A pull on the topic's page loads its detail again. */
class RefreshListener(private val activity: TopicLandingActivity) : RefreshingListenerAdapter() {
    override fun onRefreshing() {
        ViewModelProvider(activity).get(TopicViewModel::class.java).loadDetail()
    }
}

/** The topic's share button: opens the share sheet once the topic has loaded. */
class CommentClickListener(private val activity: TopicLandingActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val topic = ViewModelProvider(activity).get(TopicViewModel::class.java).topic.get() ?: return
        ShareDialog().apply {
            setListener(ShareResultCallback(this@CommentClickListener.activity))
            arguments = Bundle().apply {
                putLong("MW_EXTRA_1", topic.id)
                this@CommentClickListener.activity.share?.let { putParcelable("MW_EXTRA_2", Parcels.wrap(it)) }
            }
        }.show(activity.supportFragmentManager, "share")
    }
}

/** Keeps what the topic's share sheet shared, for the next one. */
class ShareResultCallback(private val activity: TopicLandingActivity) : ShareDialog.Listener {
    override fun onShare(share: Share) {
        activity.share = share
    }
}

/** Re-tints the category page's back icon as its app bar collapses. */
class AppBarOffsetListener(private val activity: CategoryLandingActivity, private val icon: Drawable) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBar: AppBarLayout, offset: Int) {
        tintBack(appBar, offset, icon)
    }
}

/** The category's publish button: a logged-in user with no upload running picks a note's media for this category. */
class PrimaryClickListener(private val activity: CategoryLandingActivity, private val category: Category) :
    View.OnClickListener {
    override fun onClick(view: View) {
        BrowseMediaActivity.launch(activity, null, category) { activity.showToast(R.string.publishing) }
    }
}

/** The category's second button: the users recommended in this category. */
class SecondaryClickListener(private val activity: CategoryLandingActivity, private val category: Category) :
    View.OnClickListener {
    override fun onClick(view: View) {
        activity.startActivity(Intent(activity, UserRecommendActivity::class.java).putExtra("MW_EXTRA_1", category.id))
    }
}

/** Keeps what the category's share sheet shared, for the next one. */
class ShareDialogListener(private val activity: CategoryLandingActivity) : ShareDialog.Listener {
    override fun onShare(share: Share) {
        activity.share = share
    }
}

/**
 * The share sheet of a note, topic or category (its id as MW_EXTRA_1, the share as MW_EXTRA_2, else
 * loaded from the server for the id): sends the share's title and link to the app the user picks.
 */
class ShareDialog : BottomSheetDialogFragment() {

    interface Listener {
        fun onShare(share: Share)
    }

    /** The note author's delete choice. */
    interface DeleteListener {
        fun onDelete()
    }

    private var listener: Listener? = null
    private var deleteListener: DeleteListener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setOnShareListener(listener: Listener) = setListener(listener)

    fun setCallback(listener: Listener) = setListener(listener)

    fun setOnDeleteListener(listener: DeleteListener) {
        deleteListener = listener
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val share: Share? = arguments?.getParcelable<android.os.Parcelable>("MW_EXTRA_2")?.let { Parcels.unwrap(it) }
        val shareView = TextView(inflater.context).apply {
            setText(R.string.share)
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            setOnClickListener {
                val host = activity as BaseActivity
                val id = arguments?.getLong("MW_EXTRA_1") ?: 0L
                val type = when (host) { is TopicLandingActivity -> "topic"; is CategoryLandingActivity -> "category"; else -> "note" }
                (share?.let { Maybe.just(it) } ?: ShareController.request(host) {
                    ServiceRegistry.getInstance().create(ApiService::class.java).share(type, id)
                }.map { it.shareContent }).subscribe({ loaded ->
                    listener?.onShare(loaded)
                    host.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, loaded.title)
                        .putExtra(Intent.EXTRA_TEXT, "${loaded.title} ${loaded.url}"), loaded.title))
                }, { host.showError(it.message) })
                dismiss()
            }
        }
        // The author (MW_EXTRA_3) may also delete the note.
        if (arguments?.getBoolean("MW_EXTRA_3") != true || deleteListener == null) return shareView
        return android.widget.LinearLayout(inflater.context).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            addView(shareView)
            addView(TextView(inflater.context).apply {
                setText(R.string.delete)
                setPadding(shareView.paddingLeft, shareView.paddingTop, shareView.paddingRight, shareView.paddingBottom)
                setOnClickListener {
                    deleteListener?.onDelete()
                    dismiss()
                }
            })
        }
    }
}
