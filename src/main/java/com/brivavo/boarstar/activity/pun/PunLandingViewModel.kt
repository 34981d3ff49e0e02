/*
 * Backs a pun landing screen: it loads one pun by id, pages through its comments, and sends
 * comment, thumb-up, report, share and delete requests. Each request builds a LifecycleDistributor
 * from lifecycleOwner, so lifecycleOwner must be set before any method is called. detail() fills
 * the observable fields, and the methods that read pun.get()!! need it to have loaded first.
 * refresh() and more() share the inherited items list: refresh replaces it from offset 0, and more
 * appends from offset items.size.
 */
package com.brivavo.boarstar.activity.pun

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.brivavo.boarstar.data.Comment
import com.brivavo.boarstar.data.CommentListResponse
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.data.Follow
import com.brivavo.boarstar.data.Pun
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import io.reactivex.rxjava3.core.MaybeObserver
import app.util3.ListViewModel

class PunLandingViewModel(val punId: Long) : ListViewModel<Comment>() {

    /**
     * Must be assigned before any request method runs, because each one reads it to build its
     * distributor.
     */
    lateinit var lifecycleOwner: LifecycleOwner

    // 动态评论数量
    val commentCount = ObservableField<Int>(0)

    // 动态数据
    val pun = ObservableField<Pun>()

    // 动态收藏
    val collected = ObservableField<Boolean>(false)

    // 动态围观
    val followed = ObservableField<Boolean>(false)

    /**
     * 动态详情
     */
    fun detail() {
        // One distributor serves both the detail request and the nested follow-state request.
        val distributor = LifecycleDistributor(lifecycleOwner)
        ServiceHubRepository.getInstance().punDetail(distributor, punId) {
            CallbackMaybeObserver<Pun>().apply {
                setSuccessCallback { response ->
                    pun.set(response)
                    // A missing mood or collected value counts as not collected.
                    collected.set(response.mood?.collected == 1)
                    // A null user or null myself also takes this branch, but the follow state is
                    // only looked up when a user is present.
                    if (response.user?.myself != 1) {
                        val user = response.user
                        if (user != null) {
                            // 查看是否围观了作者
                            ServiceHubRepository.getInstance().followState(distributor, user.id) {
                                CallbackMaybeObserver<Follow>().apply {
                                    setSuccessCallback { follow ->
                                        followed.set(follow.followed == 1)
                                    }
                                }
                            }
                        }
                    } else {
                        // The viewer's own pun is shown as followed, so no follow-state request is
                        // made.
                        followed.set(true)
                    }
                }
            }
        }
    }

    /**
     * 刷新
     */
    fun refresh() {
        // Offset 0 and an empty sort id request the first page.
        ServiceHubRepository.getInstance().comment(LifecycleDistributor(lifecycleOwner), punId, 0L, "") {
            CallbackMaybeObserver<CommentListResponse>(refreshing).apply {
                setSuccessCallback { response ->
                    val comments = response.comments?.map {
                        return@map it.apply {
                            this.more = it.configMore()
                        }
                    }
                    // A null comment list leaves the current items in place, but onLoaded still
                    // refreshes isEmpty.
                    if (comments != null) {
                        items.clear()
                        items.addAll(comments)
                    }
                    onLoaded()
                }
                // Recomputes isEmpty on completion as well as on success.
                setCompleteCallback {
                    onLoaded()
                }
            }
        }
    }

    /**
     * 加载
     */
    fun more() {
        // The offset is the number of items already loaded, so 20 loaded comments request from
        // offset 20.
        ServiceHubRepository.getInstance().comment(LifecycleDistributor(lifecycleOwner), punId, items.size.toLong(), "") {
            CallbackMaybeObserver<CommentListResponse>(loadingMore).apply {
                setSuccessCallback { response ->
                    val comments = response.comments?.map {
                        return@map it.apply {
                            this.more = it.configMore()
                        }
                    }
                    // The new page is appended, and isEmpty is not recomputed here.
                    if (comments != null) {
                        items.addAll(comments)
                    }
                }
            }
        }
    }

    /**
     * 圈回复
     *
     * @param text 文本消息
     * @param replyId 回复对象ID
     * @param callback 圈回复回调
     */
    fun publishComment(text: String, replyId: Long?, callback: (Comment) -> Unit) {
        val distributor = LifecycleDistributor(lifecycleOwner)
        // Needs detail() to have set pun first, or the !! throws.
        ServiceHubRepository.getInstance().publishComment(distributor, text, pun.get()!!.id, replyId) {
            CallbackMaybeObserver<Comment>().apply {
                setSuccessCallback { response ->
                    callback(response)
                }
            }
        }
    }

    fun replyComment(commentId: Long, sortId: String, observer: () -> MaybeObserver<CommentListResponse>) {
        // Replies come from the comment list of this pun, starting at the comment, after the
        // reply whose sort id is given.
        ServiceHubRepository.getInstance().comment(LifecycleDistributor(lifecycleOwner), pun.get()!!.id, commentId, sortId) {
            observer()
        }
    }

    fun thumbUpComment(comment: Comment) {
        ServiceHubRepository.getInstance().thumbUpComment(LifecycleDistributor(lifecycleOwner), comment.id) {
            // The thumb-up result is not used.
            SimpleMaybeObserver<Empty>(null)
        }
    }

    fun revokeThumbUpComment(comment: Comment) {
        ServiceHubRepository.getInstance().revokeThumbUpComment(LifecycleDistributor(lifecycleOwner), comment.id) {
            SimpleMaybeObserver<Empty>(null)
        }
    }

    fun reportPun(reason: String) {
        val distributor = LifecycleDistributor(lifecycleOwner)
        // Calls revokeStandpoint with the pun id and reason, and no observer is passed.
        ServiceHubRepository.getInstance().revokeStandpoint(distributor, pun.get()!!.id, reason)
    }

    fun sharePun(content: String) {
        val distributor = LifecycleDistributor(lifecycleOwner)
        // Calls standpoint with the pun id and the content.
        ServiceHubRepository.getInstance().standpoint(distributor, pun.get()!!.id, content)
    }

    /**
     * 删除动态
     *
     * @param callback 删除动态回调
     */
    fun deletePun(callback: () -> Unit) {
        // Deletes content of type "joke" with the loaded pun's id.
        ServiceHubRepository.getInstance().deleteContent(LifecycleDistributor(lifecycleOwner), "joke", pun.get()!!.id) {
            CallbackMaybeObserver<Empty>().apply {
                setSuccessCallback {
                    callback()
                }
                // The callback is registered for completion as well as for success.
                setCompleteCallback {
                    callback()
                }
            }
        }
    }

    private fun onLoaded() {
        // isEmpty follows items, so it only changes when refresh's callbacks call this.
        isEmpty.set(items.isEmpty())
    }
}
