/*
 * Sends a reply to the joke behind a notice comment. invoke takes the text and an optional comment
 * being replied to. It posts them through ServiceHubRepository.publishComment, bound to the
 * fragment view model's lifecycle owner, and runs PublishCommentDone on success.
 */
package com.brivavo.boarstar.activity.notice

import com.brivavo.boarstar.data.Comment
import com.brivavo.boarstar.data.NoticeComment
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.LifecycleDistributor

class PublishCommentAction(private val comment: NoticeComment, private val fragment: CommentFragment): Function2<String, Comment?, Unit> {
    override fun invoke(content: String, replyTo: Comment?) {
        // Throws if the notice has no post or no joke.
        val id = comment.post!!.joke!!.id
        val viewModel = fragment.viewModel
        val replyId = replyTo?.id
        val owner = viewModel.lifecycleOwner
        ServiceHubRepository.getInstance()
            .publishComment(LifecycleDistributor(owner), content, id, replyId,
                { SimpleMaybeObserver<Comment>(fragment.context).apply { successCallback = { PublishCommentDone(fragment).invoke() } } }
            )
    }

}
