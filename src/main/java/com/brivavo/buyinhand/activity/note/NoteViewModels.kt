/*
 * Holds the view models behind the topic and category landing pages. Every request goes through
 * NoteRequestViewModel.request. That method subscribes a private callback which collects each
 * subscription in one CompositeDisposable, so onCleared disposes them all. Non-null reply data
 * goes to a handler that writes it into an ObservableField the layout can bind to.
 */
package com.brivavo.buyinhand.activity.note

import androidx.databinding.ObservableField
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.brivavo.buyinhand.api.ApiService
import com.brivavo.buyinhand.callback.ViewCallback
import com.brivavo.buyinhand.callback.send
import com.brivavo.buyinhand.data.ApiResponse
import com.brivavo.buyinhand.data.Category
import com.brivavo.buyinhand.data.FollowResponse
import com.brivavo.buyinhand.f.d.ServiceRegistry
import com.google.gson.annotations.SerializedName
import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** The reply of a category's detail. */
class CategoryDetail(@SerializedName("category") val category: Category? = null)

/** Runs the note screens' requests through [send], disposed when the view model is cleared. */
abstract class NoteRequestViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    /**
     * This is a getter, so create runs again on every access rather than once per view model.
     */
    protected val api: ApiService get() = ServiceRegistry.getInstance().create(ApiService::class.java)

    private val keeper = object : ViewCallback {
        override fun onSubscribe(d: Disposable) {
            disposables.add(d)
        }
    }

    /**
     * The keeper always comes first, listOfNotNull drops a null caller callback, and a null reply
     * never reaches onData.
     */
    protected fun <T : Any> request(source: Maybe<ApiResponse<T>>, callback: ViewCallback?, onData: (T) -> Unit) =
        send(source, *listOfNotNull(keeper, callback).toTypedArray()) { data -> data?.let(onData) }

    override fun onCleared() {
        disposables.clear()
    }
}

/** A topic's landing page: the topic (its id comes with the screen's extras) and following it. */
class TopicViewModel(state: SavedStateHandle) : NoteRequestViewModel() {
    /**
     * Read once at construction; without the key, the page loads and follows topic id 0.
     */
    private val topicId: Long = state.get<Long>("MW_EXTRA_1") ?: 0L
    val topic = ObservableField<com.brivavo.buyinhand.data.note.Topic>()

    fun loadDetail() = request(api.topic(topicId), null) { reply -> reply.topic?.let { topic.set(it) } }

    /**
     * Changes nothing until a topic has been loaded. A copy carrying the reply's followed flag is
     * set as a new object, so the field's observers see the change.
     */
    fun follow(callback: ViewCallback) = request(api.followTopic(topicId), callback) { reply: FollowResponse ->
        topic.get()?.let { topic.set(it.copy(followed = reply.followed)) }
    }
}

/** A category's landing page: the category's detail. */
class CategoryLandingViewModel : NoteRequestViewModel() {
    val category = ObservableField<Category>()

    fun load(categoryId: Long) = request(api.category(categoryId), null) { reply -> reply.category?.let { category.set(it) } }
}
