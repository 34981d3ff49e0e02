/*
 * Binds Comment items into rows inflated from comment_item for a PunLandingActivity's comment
 * list; item storage and the call into bindItem come from BindingAdapter over the given ItemList.
 * Each holder gets one CommentActionListenerImpl when it is created, built from the activity, this
 * adapter and that holder. Each bind then sets the comment and a fresh long-click listener on
 * firstLayout.
 */
package app.landing

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList
import app.click.CommentLongClickListener
import app.databinding.CommentItemBinding3
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.pun.PunLandingActivity
import com.brivavo.boarstar.activity.pun.CommentActionListenerImpl
import com.brivavo.boarstar.data.Comment

class CommentAdapter(val activity: PunLandingActivity, d: ItemList<Comment>) :
    BindingAdapter<Comment>(d) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding =
            DataBindingUtil.inflate<CommentItemBinding3>(
                activity.layoutInflater,
                R.layout.comment_item,
                parent, false
            )
        // The action listener receives the holder rather than a Comment, because holders are
        // reused for different items while this runs only once per holder.
        return BindingViewHolder2<CommentItemBinding3>(binding).also {
            it.binding.setUserProfile(
                CommentActionListenerImpl(this.activity, this, it)
            )
        }
    }

    override fun bindItem(binding: ViewDataBinding, item: Comment) {
        with(binding as CommentItemBinding3) {
            setComment(item)
            // The long-click listener is rebuilt on every bind so it captures the current item; a
            // recycled row would otherwise act on the comment it showed before.
            firstLayout.setOnLongClickListener(CommentLongClickListener(item, activity))
        }
    }
}
