package com.brivavo.buyinhand.activity.note

import android.content.pm.ActivityInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brivavo.boarstar.R
import com.brivavo.buyinhand.activity.adapter.BaseRecyclerAdapter
import com.brivavo.buyinhand.activity.adapter.DiffItem
import com.brivavo.buyinhand.activity.adapter.ListHolder
import com.brivavo.buyinhand.callback.ViewCallback
import com.brivavo.buyinhand.data.FollowResponse
import com.brivavo.buyinhand.data.Share
import com.brivavo.buyinhand.data.WrapCommentCount
import com.brivavo.buyinhand.data.note.Comment
import com.brivavo.buyinhand.data.note.Note
import com.brivavo.buyinhand.databinding.LandingPageBinding2
import com.brivavo.buyinhand.databinding.MediaItemBinding
import com.brivavo.buyinhand.util.ext.isLoggedIn
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import me.dkzwm.widget.srl.SmoothRefreshLayout
import recycler.BindingViewHolder2

/** A note page's note, its like/favourite state and comments; the note id is the page's. */
class NoteViewModel(private val activity: LandingPageActivity) : NoteRequestViewModel() {
    val note = ObservableField<Note>()
    val hasFavorite = ObservableField<Boolean>()
    val hasThumbUp = ObservableField<Boolean>()
    private var page = 1
    private var mediaBound = false

    private val noteId get() = LandingPageActivity.getNoteId(activity)

    fun loadNote() = request(api.note(noteId), null) { reply ->
        reply.note?.let {
            hasFavorite.set(it.isCollect())
            hasThumbUp.set(it.isLike())
            note.set(it)
            if (!mediaBound) {
                mediaBound = true
                LandingPageActivity.bindMedia(activity, LandingPageActivity.getBinding(activity).media, it)
            }
        }
        loadComments(1)
    }

    /** Page 1 replaces the list (count row first); later pages append. */
    fun loadComments(page: Int) = request(api.noteComments(noteId, page), null) { reply ->
        this.page = page
        val items = LandingPageActivity.getAdapter(activity).items as ListHolder<DiffItem>
        val comments = reply.commentList?.comments.orEmpty()
        if (page == 1) {
            items.clear()
            items.add(WrapCommentCount(note.get()?.commentTotal ?: comments.size))
        }
        items.addAll(comments)
        LandingPageActivity.getBinding(activity).refreshLayout.refreshComplete()
    }

    fun loadMoreComments() = loadComments(page + 1)

    fun postComment(content: String, parentId: Long?, callback: ViewCallback) =
        request(api.postNoteComment(noteId, content, parentId), callback) { loadComments(1) }

    fun toggleFavorite(callback: ViewCallback) = request(api.favoriteNote(noteId), callback) {}

    fun toggleThumbUp() = request(api.likeNote(noteId), null) {}

    /** Follows the author, or unfollows one already followed. */
    fun follow(userId: Long, callback: ViewCallback) =
        request(if (note.get()?.user?.followed == 1) api.unfollowUser(userId) else api.followUser(userId), callback) {}

    fun delete(callback: ViewCallback) = request(api.deleteNote(noteId), callback) {}
}

/** The comment being replied to (null: a comment on the note itself). */
class CommentViewModel : ViewModel() {
    val target = ObservableField<Comment>()

    fun setReplyTo(comment: Comment?) = target.set(comment)
}

/** The note's media pages: its photos, or nothing for a video note (the player shows it). */
class MediaPagerAdapter(private val activity: LandingPageActivity, private val note: Note) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val photos = if (note.isVideo() == 1) emptyList() else note.photo.orEmpty()

    override fun getItemCount() = photos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Glide.with(activity).load(photos[position].imageUrl).into(holder.itemView as ImageView)
    }
}

/** Keeps the "n/count" indicator on the shown page. */
class IndicatorPageCallback(
    private val activity: LandingPageActivity, private val binding: MediaItemBinding, private val adapter: MediaPagerAdapter
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) =
        LandingPageActivity.setIndicator(activity, binding.indicator, position, adapter.itemCount)
}

/** A video that fails to play says so; a finished one goes back to its start. */
class VideoEventListener(private val activity: LandingPageActivity, private val player: SimpleExoPlayer) : Player.EventListener {
    override fun onPlayerError(error: ExoPlaybackException) = activity.showError(error.message)

    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_ENDED) {
            player.playWhenReady = false
            player.seekTo(0)
        }
    }
}

/** A comment row: one text view. */
class CommentRowBinding(val text: TextView) : ViewDataBinding(null, text, 0) {
    override fun executeBindings() {}
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}

/** The note's comments, after a row with their count; tapping a comment opens its replies, or replies to it. */
class CommentListAdapter(private val activity: LandingPageActivity, list: ListHolder<DiffItem>) :
    BaseRecyclerAdapter<DiffItem, ViewDataBinding>(list) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        return BindingViewHolder2(CommentRowBinding(text))
    }

    private val replies: CommentReplyActivity.Companion = CommentReplyActivity.Companion

    override fun bindItem(binding: ViewDataBinding, item: DiffItem) {
        val text = (binding as CommentRowBinding).text
        if (item is WrapCommentCount) {
            text.text = item.text()
            text.setOnClickListener(null)
            return
        }
        val comment = item as Comment
        text.text = "${comment.user?.name.orEmpty()}: ${comment.content}"
        text.setOnClickListener {
            if (comment.commentsTotal > 0) replies.start(activity, comment.id, comment)
            else if (isLoggedIn(activity)) LandingPageActivity.showCommentDialog(activity, comment)
        }
    }
}

/** Builds the note page's view model. */
class yc(private val activity: LandingPageActivity) : () -> NoteViewModel {
    override fun invoke() = NoteViewModel(activity)
}

/** Gets the page's comment view model (kept across configuration changes). */
class cc(private val activity: LandingPageActivity) : () -> CommentViewModel {
    override fun invoke(): CommentViewModel =
        ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory()).get(CommentViewModel::class.java)
}

/** The video's back button: leaves full screen first, else the page. */
class ec(private val activity: LandingPageActivity) : View.OnClickListener {
    override fun onClick(view: View) = activity.onBackPressed()
}

/** Enters full-screen video: landscape, the close bar shown, the enter button swapped for exit. */
class fc(
    private val activity: LandingPageActivity, private val imageFullscreen: View, private val imageExit: View,
    private val binding: MediaItemBinding
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        LandingPageActivity.getBinding(activity).constraint.visibility = View.VISIBLE
        imageFullscreen.visibility = View.GONE
        imageExit.visibility = View.VISIBLE
        binding.videoLayout.tag = binding.videoLayout.layoutParams.height
        binding.videoLayout.layoutParams = binding.videoLayout.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
    }
}

/** Leaves full-screen video: back to portrait and the height the video had before. */
class jc(
    private val activity: LandingPageActivity, private val binding: MediaItemBinding, private val imageFullscreen: View,
    private val imageExit: View
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        LandingPageActivity.getBinding(activity).constraint.visibility = View.GONE
        imageFullscreen.visibility = View.VISIBLE
        imageExit.visibility = View.GONE
        (binding.videoLayout.tag as? Int)?.let { h ->
            binding.videoLayout.layoutParams = binding.videoLayout.layoutParams.apply { height = h }
        }
    }
}

/** A pull reloads the note and its comments; the end of the list loads more comments. */
class kc(private val activity: LandingPageActivity) : SmoothRefreshLayout.OnRefreshListener {
    override fun onRefreshing() {
        LandingPageActivity.getViewModel(activity).loadNote()
    }

    override fun onLoadingMore() {
        LandingPageActivity.getViewModel(activity).loadMoreComments()
    }
}

/** Sends the typed text as a comment, or as a reply to the comment chosen. */
class wc(private val activity: LandingPageActivity) : CommentInputDialog.Listener {
    override fun onSend(text: String) =
        LandingPageActivity.sendComment(activity, text, LandingPageActivity.getCommentViewModel(activity).target.get()?.id)
}

/** A sent comment or reply. */
class xc(private val activity: LandingPageActivity, private val parentId: Long?) : ViewCallback {
    override fun onSuccess(data: Any) {
        LandingPageActivity.getCommentViewModel(activity).setReplyTo(null)
    }

    override fun onError(e: Throwable) = activity.showError(e.message)
}

/** A failed favourite toggle says why. */
class pc(private val activity: LandingPageActivity) : ViewCallback {
    override fun onError(e: Throwable) = activity.showError(e.message)
}

/** The author's follow result: the follow button shows the new state. */
class oc(private val activity: LandingPageActivity) : ViewCallback {
    override fun onSuccess(data: Any) {
        val note = LandingPageActivity.getViewModel(activity).note
        note.get()?.user?.followed = (data as FollowResponse).followed
        note.notifyChange()
    }

    override fun onError(e: Throwable) = activity.showError(e.message)
}

/** Opened with its comments: the comment sheet opens once, when the note has loaded. */
class rc(private val activity: LandingPageActivity) : LandingPageBinding2.Callback {
    private var opened = false

    override fun onNoteBound(note: Note) {
        if (!opened && isLoggedIn(activity)) {
            opened = true
            LandingPageActivity.showCommentDialog(activity, null)
        }
    }
}

/** The author deletes the note from its share sheet; the page closes once it is gone. */
class tc(private val activity: LandingPageActivity) : ShareDialog.DeleteListener {
    override fun onDelete() = LandingPageActivity.getViewModel(activity).delete(object : ViewCallback {
        override fun onSuccess(data: Any) = activity.finish()
        override fun onError(e: Throwable) = activity.showError(e.message)
    })
}

/** Keeps what the note's share sheet shared, for the next one. */
class uc(private val activity: LandingPageActivity) : ShareDialog.Listener {
    override fun onShare(share: Share) = LandingPageActivity.setShare(activity, share)
}
