package adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import diff.DiffItem

/** Compares list items through [DiffItem]: same thing first, then same contents. */
class SimpleDiffCallback<T : DiffItem> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.areItemsTheSame(newItem)

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem.areContentsTheSame(newItem)
}
