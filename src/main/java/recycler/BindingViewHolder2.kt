package recycler

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A holder for one list row, keeping the row's binding. */
open class BindingViewHolder2<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
