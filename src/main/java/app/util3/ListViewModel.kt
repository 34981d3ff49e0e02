package app.util3

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

/**
 * The state of a refreshable, pageable list screen: the items, whether the list is empty, the
 * load states of pull-to-refresh and load-more (handed to the request observers), whether the
 * server has a further page, and the look of the refresh header and the empty text.
 */
open class ListViewModel<T> : ViewModel() {

    val items = ObservableArrayList<T>()

    val isEmpty = ObservableField(false)

    /** Load state of pull-to-refresh. */
    val refreshing = ObservableField(0)

    /** Load state of load-more. */
    val loadingMore = ObservableField(0)

    val hasNext = ObservableField(true)

    /** Whether the list takes pulls (refresh and load-more); it always does. */
    @JvmField
    val checked = ObservableField(true)

    /** String resource of the empty text, 0 for none. */
    val emptyTextRes = ObservableField(0)

    /** Color resource of the empty text, 0 for the theme's. */
    val emptyTextColor = ObservableField(0)

    /** Colors of the refresh header, 0 for the theme's. */
    val primaryColor = ObservableField(0)

    val accentColor = ObservableField(0)

    /** The last item loaded; the next page starts after it. */
    fun lastItem(): T? = items.lastOrNull()

    /** Ends a refresh: the empty view follows the items now loaded. */
    fun finishRefresh() {
        isEmpty.set(items.isEmpty())
    }
}
