package com.brivavo.buyinhand.activity.note

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.brivavo.buyinhand.activity.LoginActivity
import com.brivavo.buyinhand.activity.adapter.BaseRecyclerAdapter
import com.brivavo.buyinhand.activity.adapter.ListHolder
import com.brivavo.buyinhand.api.ApiService
import com.brivavo.buyinhand.callback.CategoryPresenter
import com.brivavo.buyinhand.callback.CustomerServiceViewModel
import com.brivavo.buyinhand.callback.ViewCallback
import com.brivavo.buyinhand.callback.send
import com.brivavo.buyinhand.data.note.Comment
import com.brivavo.buyinhand.f.d.ServiceRegistry
import com.brivavo.buyinhand.util.ext.isLoggedIn
import me.dkzwm.widget.srl.SmoothRefreshLayout
import recycler.BindingViewHolder2

private val api: ApiService get() = ServiceRegistry.getInstance().create(ApiService::class.java)

/** One comment's replies; the presenter keeps its requests to the screen's life. */
class ReplyViewModel(private val presenter: CategoryPresenter) {
    val comment = ObservableField<Comment>()
    val replies = ObservableField<List<Comment>>()
    var commentId = 0L
    private var page = 1

    fun setComment(comment: Comment) = this.comment.set(comment)

    /** Page 1 replaces the replies, later pages append; [done] runs when the request ends. */
    @JvmOverloads
    fun loadReplies(page: Int = 1, done: () -> Unit = {}) = send(api.commentReplies(commentId, page), presenter) { reply ->
        this.page = page
        val rows = reply?.commentList?.comments.orEmpty()
        replies.set(if (page == 1) rows else replies.get().orEmpty() + rows)
        done()
    }

    fun loadMore(done: () -> Unit) = loadReplies(page + 1, done)

    fun reply(content: String, replyId: Long?, callback: ViewCallback) =
        send(api.replyComment(commentId, content, replyId), presenter, callback) { loadReplies() }
}

/** The replies: tapping one answers it. */
class CommentReplyAdapter(private val activity: CommentReplyActivity, list: ListHolder<Comment>) :
    BaseRecyclerAdapter<Comment, ViewDataBinding>(list) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        return BindingViewHolder2(CommentRowBinding(text))
    }

    override fun bindItem(binding: ViewDataBinding, item: Comment) {
        val text = (binding as CommentRowBinding).text
        // A reply to the comment itself has no reply user: it shows its author alone.
        text.text = (if (item.reply != null) item.formatReply() else item.user?.name)?.let { "$it: ${item.content}" } ?: item.content
        text.setOnClickListener { replyTo(activity, item) }
    }
}

/** Opens the reply sheet for [comment], or the login screen for a visitor. */
private fun replyTo(activity: CommentReplyActivity, comment: Comment?) {
    if (!isLoggedIn(activity)) activity.startActivity(Intent(activity, LoginActivity::class.java))
    else CommentReplyActivity.`access$showReplyDialog`(activity, comment)
}

/** Sends the typed text as a reply to the chosen reply, or to the comment. */
class ReplyDialogListener(private val activity: CommentReplyActivity) : CommentInputDialog.Listener {
    override fun onSend(text: String) {
        val target = ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory()).get(CommentViewModel::class.java).target
        val replyId = target.get()?.id?.takeIf { it != activity.commentId }
        CommentReplyActivity.`access$getReplyViewModel$p`(activity).reply(text, replyId, object : ViewCallback {
            override fun onSuccess(data: Any) = target.set(null)
            override fun onError(e: Throwable) = activity.showError(e.message)
        })
    }
}

/** A pull reloads the replies; the end of the list loads more. */
class ReplyRefreshListener(private val activity: CommentReplyActivity) : SmoothRefreshLayout.OnRefreshListener {
    private val done = { CommentReplyActivity.`access$getBinding$p`(activity).refreshLayout.refreshComplete() }

    override fun onRefreshing() {
        CommentReplyActivity.`access$getReplyViewModel$p`(activity).loadReplies(1, done)
    }

    override fun onLoadingMore() = CommentReplyActivity.`access$getReplyViewModel$p`(activity).loadMore(done)
}

/** The author's name opens their profile. */
class NameClickListener(private val activity: CommentReplyActivity, private val comment: Comment) : View.OnClickListener {
    override fun onClick(view: View) = CommentReplyActivity.`access$openUserProfile`(activity, comment.user)
}

/** The author's avatar opens their profile. */
class AvatarClickListener(private val activity: CommentReplyActivity, private val comment: Comment) : View.OnClickListener {
    override fun onClick(view: View) = CommentReplyActivity.`access$openUserProfile`(activity, comment.user)
}

/** The comment's text answers the comment itself. */
class CommentTextClickListener(private val activity: CommentReplyActivity, private val comment: Comment) :
    View.OnClickListener {
    override fun onClick(view: View) = replyTo(activity, comment)
}

/** The reply bar answers the comment. */
class ReplyClickListener(private val activity: CommentReplyActivity) : View.OnClickListener {
    override fun onClick(view: View) =
        replyTo(activity, CommentReplyActivity.`access$getReplyViewModel$p`(activity).comment.get())
}

/** Likes or unlikes the comment; the count changes at once and the server is told. */
class LikeClickListener(private val activity: CommentReplyActivity, private val comment: Comment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!isLoggedIn(activity)) return activity.startActivity(Intent(activity, LoginActivity::class.java))
        comment.likedTotal += if (comment.isLike()) -1 else 1
        comment.liked = if (comment.isLike()) 0 else 1
        CommentReplyActivity.`access$getReplyViewModel$p`(activity).comment.notifyChange()
        send(api.likeComment(comment.id), CustomerServiceViewModel(activity)) {}
    }
}
