package notice

import android.view.View
import com.brivavo.boarstar.activity.InputCommentFragment
import com.brivavo.boarstar.activity.notice.CommentFragment
import com.brivavo.boarstar.activity.notice.PublishCommentAction
import com.brivavo.boarstar.activity.notice.PublishShowCommentAction
import com.brivavo.boarstar.activity.pun.PunLandingActivity
import com.brivavo.boarstar.activity.pun.ShowFixedLandingActivity
import com.brivavo.boarstar.data.NoticeComment

/**
 * Clicks on a comment notice of [CommentFragment]. Built as (fragment, item) for the reply button:
 * opens the comment input, replying to the notice's comment on its joke or video. Built as
 * (item, fragment) for the row: opens the joke or video the comment belongs to.
 */
class ReplyClickListener private constructor(
    private val fragment: CommentFragment,
    private val item: NoticeComment,
    private val reply: Boolean
) : View.OnClickListener {

    constructor(fragment: CommentFragment, item: NoticeComment) : this(fragment, item, true)

    constructor(item: NoticeComment, fragment: CommentFragment) : this(fragment, item, false)

    override fun onClick(view: View) {
        val post = item.post ?: return
        if (reply) {
            val inputViewModel = fragment.inputViewModel
            inputViewModel.callback = if (post.joke != null) {
                PublishCommentAction(item, fragment)
            } else {
                PublishShowCommentAction(item, fragment)
            }
            inputViewModel.comment = item.comment
            inputViewModel.content.set("")
            InputCommentFragment.show(fragment.requireActivity().supportFragmentManager)
        } else {
            val joke = post.joke
            val video = post.video
            if (joke != null) {
                PunLandingActivity.start(fragment.requireContext(), joke)
            } else if (video != null) {
                ShowFixedLandingActivity.start(fragment.requireContext(), video.id)
            }
        }
    }
}
