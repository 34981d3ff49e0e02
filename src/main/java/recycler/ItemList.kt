package recycler

import androidx.databinding.ObservableArrayList

/**
 * The list a [app.adapter.BindingAdapter] shows: every add, remove or set is passed on to the
 * adapters observing it as the matching insert, remove or change notification.
 */
open class ItemList<T> : ObservableArrayList<T>()
