/*
 * Shows a user's poster images in a list whose rows size their image by its aspect ratio. onAttach
 * reads the user id from the arguments, and createViewModel hands it to an activity-scoped view
 * model as pageId. createAdapter builds the rows.
 */
package app.collecting

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList
import app.databinding.ImageItemBinding
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.user.PosterAudienceViewModel
import com.brivavo.boarstar.activity.user.PosterFragment
import com.brivavo.boarstar.data.Image

class PosterListFragment : PosterFragment() {

    /**
     * Stays 0 when the arguments or their BS_EXTRA_1 entry are missing.
     */
    var userId: Long = 0L

    override fun createAdapter(): BindingAdapter<Image> {
        val itemList = ItemList<Image>()
        return object : BindingAdapter<Image>(itemList) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.poster_item, parent, false)
                binding as ImageItemBinding
                return BindingViewHolder2(binding)
            }
            override fun bindItem(binding: ViewDataBinding, item: Image) {
                if (binding is ImageItemBinding) {
                    val imageWidth = item.width
                    val imageHeight = item.height
                    // Images taller than 3:4 are capped at that ratio.
                    val height = if (imageWidth.toFloat() / imageHeight < 0.75f) {
                        // With itemWidth 300, a 600x1000 image (ratio 0.6) gets 400, and an
                        // 800x600 image gets 600*300/800 = 225, using integer division.
                        itemWidth * 4 / 3
                    } else {
                        (imageHeight * itemWidth) / imageWidth
                    }
                    val layoutParams = binding.imageView.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.height = height
                    // Each bind replaces the row's click listener with one for its current image.
                    binding.root.setOnClickListener(ActionClickListener(this@PosterListFragment, item))
                    binding.setImage(item)
                }
            }
        }
    }

    override fun createViewModel(): PosterListViewModel {
        // The view model is scoped to the activity, so every fragment of that activity gets the
        // same instance, and the last caller's userId wins as pageId.
        val viewModel = ViewModelProvider(requireActivity()).get(PosterAudienceViewModel::class.java)
        viewModel.pageId = userId
        return viewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val bundle = arguments
        userId = bundle?.getLong("BS_EXTRA_1", 0L) ?: 0L
    }
}
