package adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A holder built from a bound row view; [binding] is the binding that view carries. */
open class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val binding: ViewDataBinding = DataBindingUtil.getBinding(itemView)
        ?: throw IllegalArgumentException("The view is not the root of a data binding")
}
