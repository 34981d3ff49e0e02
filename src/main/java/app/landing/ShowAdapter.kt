/*
 * Grid adapter for Show items whose cover view is sized per item from the show's width and height.
 * Every holder is bound to the one ShowActionListener when it is created. bindItem sets the show,
 * computes a cover height for the fixed itemWidth, and writes both sizes into imgArrow's layout
 * params.
 */
package app.landing

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList
import app.databinding.ShowItemBindingBase
import app.util.CollectionsUtils
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Show

class ShowAdapter(context: Context, var listener: ShowActionListener) :
    BindingAdapter<Show>(ItemList<Show>()) {
    val inflater: LayoutInflater = LayoutInflater.from(context)
    var itemWidth: Int

    init {
        val gutter = context.resources.getDimension(R.dimen.dimen_8dp).toInt()
        val displayMetrics = context.resources.displayMetrics
        // Half the screen width minus three 8dp gutters: a 1080-pixel screen with a 24-pixel
        // gutter gives 540 − 72 = 468.
        itemWidth = displayMetrics.widthPixels / 2 - gutter * 3
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ShowItemBindingBase>(
            inflater, R.layout.video_show_item, parent, false
        )
        return BindingViewHolder2(binding).also {
            it.binding.setViewModel(listener)
        }
    }

    override fun bindItem(binding: ViewDataBinding, item: Show) {
        with(binding as ShowItemBindingBase) {
            item.also {
                val w = it.width
                val h = it.height
                setShow(it)

                val cover = intArrayOf(0, 0)
                cover[0] = itemWidth
                // The cover keeps the show's own ratio only when ratioType returns 1 for the short
                // and long side; otherwise it falls back to 3:4 for landscape or 4:3 for portrait.
                // Example: itemWidth 468 and a 1920×1080 show with ratioType not 1 gives 468 × 3 /
                // 4 = 351. Multiplying before dividing keeps integer truncation to the last step.
                when {
                    w == h -> cover[1] = itemWidth // 1 : 1
                    w > h -> { // Landscape
                        when (CollectionsUtils.ratioType(h, w)) {
                            1 -> cover[1] =
                                itemWidth * h / w
                            else -> cover[1] = itemWidth * 3 / 4
                        }
                    }
                    else -> { // Portrait
                        when (CollectionsUtils.ratioType(w, h)) {
                            1 -> cover[1] =
                                itemWidth * h / w
                            else -> cover[1] = itemWidth * 4 / 3
                        }
                    }
                }
                imgArrow.run {
                    val params = layoutParams
                    params.width = cover[0]
                    params.height = cover[1]
                    layoutParams = params
                }
            }
        }
    }
}
