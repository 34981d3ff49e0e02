package adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter whose items are handed over with [setItems] / [addAll]. Subclasses
 * create a [BindingViewHolder] in [onCreateViewHolder] and fill it in [onBindItem].
 */
abstract class BindingAdapter2<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<T> = ArrayList()

    /** Fills the row at [position] with [item]. */
    abstract fun onBindItem(holder: BindingViewHolder, item: T, position: Int)

    override fun getItemCount(): Int = items.size

    fun getItem(position: Int): T = items[position]

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindingHolder = holder as BindingViewHolder
        onBindItem(bindingHolder, items[position], position)
        bindingHolder.binding.executePendingBindings()
    }

    fun setItems(list: List<T>?) {
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    fun addAll(list: Collection<T>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun clear() {
        val count = items.size
        items.clear()
        notifyItemRangeRemoved(0, count)
    }
}
