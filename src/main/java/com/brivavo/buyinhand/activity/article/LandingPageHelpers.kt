package com.brivavo.buyinhand.activity.article

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import com.brivavo.boarstar.R
import com.brivavo.buyinhand.activity.note.ShareDialog
import com.brivavo.buyinhand.api.ApiService
import com.brivavo.buyinhand.data.Article
import com.brivavo.buyinhand.data.FollowResponse
import com.brivavo.buyinhand.data.Share
import com.brivavo.buyinhand.event.FollowEvent
import com.brivavo.buyinhand.f.d.ServiceRegistry
import com.brivavo.buyinhand.f.e.MaybeConvertResponse
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/** Runs a request off the main thread and hands its data to [done] on it; a failure shows its message. */
private fun <T : Any> LandingPageActivity.request(call: Maybe<com.brivavo.buyinhand.data.ApiResponse<T>>, done: (T) -> Unit = {}) {
    call.flatMap(MaybeConvertResponse())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ done(it) }, { showError(it.message) })
}

/**
 * The article page's state: the article (loaded on creation; its page goes into the web view and
 * its title and link make the share), and whether the user likes it, keeps it and follows its author.
 */
class LandingViewModel(private val activity: LandingPageActivity) {
    val article = ObservableField<Article>()
    val liked = ObservableField(false)
    val favorited = ObservableField(false)
    val followed = ObservableField(false)
    private val api = ServiceRegistry.getInstance().create(ApiService::class.java)
    private val id = LandingPageActivity.`access$getArticleId$p`(activity)

    init {
        activity.request(api.article(id)) { response ->
            val loaded = response.article ?: return@request
            liked.set(loaded.isLike)
            favorited.set(loaded.isCollect)
            followed.set(loaded.user?.followed == 1)
            article.set(loaded)
            LandingPageActivity.`access$setShare$p`(activity, Share(loaded.title, "", loaded.coverImage.orEmpty(), loaded.contentUrl.orEmpty()))
            LandingPageActivity.`access$getBinding$p`(activity).webView.loadUrl(loaded.url())
        }
    }

    fun toggleLike() = activity.request(api.likeArticle(id))

    fun toggleFavorite() = activity.request(api.favoriteArticle(id))

    /** Follows the author, or unfollows a followed one; [callback] gets the new state. */
    fun toggleFollow(callback: FollowCallback) {
        val author = article.get()?.user ?: return
        activity.request(if (followed.get() == true) api.unfollowUser(author.id) else api.followUser(author.id)) {
            callback.onFollow(author.id, it)
        }
    }
}

class LandingViewModelInitializer(private val activity: LandingPageActivity) : () -> LandingViewModel {
    override fun invoke() = LandingViewModel(activity)
}

/** A follow change is told to every screen that shows the author (this one included, through updateFollow). */
class FollowCallback(private val activity: LandingPageActivity) {
    fun onFollow(userId: Long, response: FollowResponse) {
        EventBus.getDefault().post(FollowEvent(userId, if (response.followed > 0) 1 else 0))
    }
}

/** Tints the back icon black and asks for the black menu icon once the app bar is collapsed. */
class ToolbarOffsetListener(private val activity: LandingPageActivity, private val back: Drawable) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBar: AppBarLayout, offset: Int) {
        val collapsed = appBar.totalScrollRange > 0 && -offset >= appBar.totalScrollRange
        back.setTint(activity.getColor(if (collapsed) R.color.black else R.color.white))
        if (collapsed != LandingPageActivity.`access$getMenuTinted$p`(activity)) {
            LandingPageActivity.`access$setMenuTinted$p`(activity, collapsed)
            activity.invalidateOptionsMenu()
        }
    }
}

/** Opens the comments, as a tap on the comment count does. */
class ShowCommentRunnable(private val activity: LandingPageActivity) : Runnable {
    override fun run() {
        activity.findViewById<android.view.View>(R.id.txtComment)?.performClick()
    }
}

/** The share sheet hands the article's title and link to the app picked; the page keeps nothing of it. */
class LandingShareCallback(private val activity: LandingPageActivity) : ShareDialog.Listener {
    override fun onShare(share: Share) {}
}
