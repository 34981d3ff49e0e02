package app.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import recycler.BindingViewHolder2
import recycler.ItemList
import java.lang.ref.WeakReference

/**
 * A RecyclerView adapter over an [ItemList]. Changes made to the list reach the adapter as
 * insert/remove/change notifications. With a [DiffUtil.ItemCallback], [submitList] and
 * [setItems] replace the content and notify only what the callback finds changed.
 *
 * Subclasses create holders in [onCreateViewHolder] (a [BindingViewHolder2] or any holder whose
 * item view is a binding root) and fill a row in [bindItem].
 */
abstract class BindingAdapter<T>(
    val items: ItemList<T>,
    private val diffCallback: DiffUtil.ItemCallback<T>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor(items: ItemList<T>) : this(items, null)

    constructor(diffCallback: DiffUtil.ItemCallback<T>) : this(ItemList(), diffCallback)

    constructor() : this(ItemList(), null)

    /** Set while [submitList] rewrites [items], so the list callback stays quiet. */
    private var submitting = false

    init {
        items.addOnListChangedCallback(ListCallback(this))
    }

    /** Fills one row: [binding] is the row's binding, [item] the element at its position. */
    abstract fun bindItem(binding: ViewDataBinding, item: T)

    override fun getItemCount(): Int = items.size

    fun getItem(position: Int): T = items[position]

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as? BindingViewHolder2<*>)?.binding
            ?: DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)
            ?: throw IllegalStateException("The holder's view is not the root of a data binding")
        bindItem(binding, items[position])
        binding.executePendingBindings()
    }

    /** Replaces the content; with a diff callback only the changed rows are notified. */
    fun submitList(list: List<T>?) {
        val newList = list ?: emptyList()
        val callback = diffCallback
        if (callback == null) {
            // A page added below the rows shown arrives as an insert at the end, so the list keeps its place.
            if (newList.size < items.size || newList.subList(0, items.size) != items) items.clear()
            items.addAll(newList.subList(items.size, newList.size))
            return
        }
        val oldList = ArrayList(items)
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size
            override fun getNewListSize() = newList.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                callback.areItemsTheSame(oldList[oldPosition]!!, newList[newPosition]!!)
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                callback.areContentsTheSame(oldList[oldPosition]!!, newList[newPosition]!!)
        })
        submitting = true
        try {
            items.clear()
            items.addAll(newList)
        } finally {
            submitting = false
        }
        result.dispatchUpdatesTo(this)
    }

    fun setItems(list: List<T>?) = submitList(list)

    fun addAll(list: Collection<T>) {
        items.addAll(list)
    }

    fun clear() {
        items.clear()
    }

    /** Holds the adapter weakly, so a list kept by a view model does not keep the screen alive. */
    private class ListCallback<T>(adapter: BindingAdapter<T>) :
        ObservableList.OnListChangedCallback<ObservableList<T>>() {

        private val reference = WeakReference(adapter)

        private fun adapter(sender: ObservableList<T>): BindingAdapter<T>? {
            val adapter = reference.get()
            if (adapter == null) sender.removeOnListChangedCallback(this)
            return adapter?.takeUnless { it.submitting }
        }

        override fun onChanged(sender: ObservableList<T>) {
            adapter(sender)?.notifyDataSetChanged()
        }

        override fun onItemRangeChanged(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
            adapter(sender)?.notifyItemRangeChanged(positionStart, itemCount)
        }

        override fun onItemRangeInserted(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
            adapter(sender)?.notifyItemRangeInserted(positionStart, itemCount)
        }

        override fun onItemRangeMoved(sender: ObservableList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) {
            adapter(sender)?.notifyDataSetChanged()
        }

        override fun onItemRangeRemoved(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
            adapter(sender)?.notifyItemRangeRemoved(positionStart, itemCount)
        }
    }
}
