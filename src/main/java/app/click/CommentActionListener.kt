package app.click

import android.view.View
import android.widget.LinearLayout
import com.brivavo.boarstar.data.Comment
import com.brivavo.boarstar.data.User

/**
 * Callbacks for clicks on a comment, its replies, likes and authors.
 */
interface CommentActionListener {

    /**
     * Action for comment clicking.
     */
    fun onCommentClick(comment: Comment)

    /**
     * To show reply dialog.
     */
    fun onReplyClick(comment: Comment, parent: Comment?)

    /**
     * To show replies of comment.
     */
    fun showReplies(
        container: LinearLayout,
        inflater: View,
        replies: ArrayList<Comment>,
        comment: Comment
    )

    /**
     * To like a comment.
     */
    fun onLikeClick(view: View, comment: Comment)

    /**
     * To show user who commented or replied.
     */
    fun onUserClick(user: User)

}
