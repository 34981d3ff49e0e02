package app.click

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.util3.ListViewModel
import com.brivavo.boarstar.data.Exercise
import com.brivavo.boarstar.data.Feed
import com.brivavo.boarstar.data.FeedListResponse
import com.brivavo.boarstar.repository.ServiceHubRepository
import io.reactivex.rxjava3.core.MaybeObserver
import rx.LifecycleDistributor

/**
 * Encapsulate feeds for exercise.
 */
class ExerciseFeedViewModel(val feedId: Long) : ListViewModel<Feed>() {

    /**
     * Must be assigned before first read, or lateinit access throws.
     */
    lateinit var lifecycleOwner: LifecycleOwner

    /**
     * Holds no exercise until one is set.
     */
    val exercise = ObservableField<Exercise>()

    /** Load state of load-more, under the name the more-request observer reads. */
    val loading get() = loadingMore

    /** Loads the exercise itself. */
    fun landing(observer: () -> MaybeObserver<Exercise>) =
        ServiceHubRepository.getInstance().landing(LifecycleDistributor(lifecycleOwner), feedId, observer)

    /** Loads the first page of posts; the observer replaces the items. */
    fun refresh(observer: () -> MaybeObserver<FeedListResponse>) =
        ServiceHubRepository.getInstance().exercisePosts(LifecycleDistributor(lifecycleOwner), feedId, "", observer)

    /** Loads the page after the last item (null cursor when the list is empty). */
    fun more(observer: () -> MaybeObserver<FeedListResponse>) =
        ServiceHubRepository.getInstance()
            .exercisePosts(LifecycleDistributor(lifecycleOwner), feedId, lastItem()?.sortId, observer)

    /** A finished refresh shows the empty view when nothing came back. */
    fun refreshDone() = isEmpty.set(items.isEmpty())
}
