/*
 * Sends a reply to the video behind a notice comment. invoke takes the text and an optional
 * comment being replied to. It posts them through ServiceHubRepository.publishShowComment, bound
 * to the fragment view model's lifecycle owner, and runs PublishShowCommentDone on success.
 */
package com.brivavo.boarstar.activity.notice

import com.brivavo.boarstar.data.Comment
import com.brivavo.boarstar.data.NoticeComment
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.LifecycleDistributor

class PublishShowCommentAction(private val comment: NoticeComment, private val fragment: CommentFragment): Function2<String, Comment?, Unit> {
    override fun invoke(content: String, replyTo: Comment?) {
        // Throws if the notice has no post or no video.
        val id = comment.post!!.video!!.id
        val viewModel = fragment.viewModel
        val replyId = replyTo?.id
        val owner = viewModel.lifecycleOwner
        ServiceHubRepository.getInstance()
            .publishShowComment(LifecycleDistributor(owner), content, id, replyId,
                { SimpleMaybeObserver<Comment>(fragment.context).apply { successCallback = { PublishShowCommentDone(fragment).invoke() } } }
            )
    }

}
