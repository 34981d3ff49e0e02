package app.click

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.util3.ListViewModel
import com.brivavo.boarstar.data.Feed
import com.brivavo.boarstar.data.Topic

/**
 * Encapsulate feeds for topic.
 */
class TopicFeedViewModel(val feedId: Long) : ListViewModel<Feed>() {

    /**
     * Must be assigned before first read, or lateinit access throws.
     */
    lateinit var lifecycleOwner: LifecycleOwner

    /**
     * Holds no topic until one is set.
     */
    val topic = ObservableField<Topic>()

    /**
     * Starts as not liked.
     */
    val liked = ObservableField(false)

    /**
     * State of the topic info request (rx.CallbackMaybeObserver state codes).
     */
    val loadState = ObservableField(0)

}
