/*
 * Lists collected Show items with pull-to-refresh, and sizes each image from the screen width and
 * the show's own width and height. The fragment creates a CollectingShowViewModel for each view,
 * binds it to the layout, and gives the RecyclerView an anonymous BindingAdapter whose rows use a
 * ShowActionListener. That listener reads this fragment's public viewModel and distributor, so
 * both must be set in onCreateView before any row is clicked. A DeleteShowEvent from EventBus
 * removes the matching show while the view exists.
 */
package app.collecting

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList
import app.click.BaseFragment
import app.databinding.RefreshLayoutBinding
import app.databinding.ShowItemBinding
import rx.LifecycleDistributor
import app.event.DeleteShowEvent
import app.util.CollectionsUtils
import app.util.RecyclerViewHelper
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.user.CollectingShowViewModel
import com.brivavo.boarstar.data.Show
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectingShowFragment : BaseFragment() {

    lateinit var binding: RefreshLayoutBinding
    lateinit var viewModel: CollectingShowViewModel
    lateinit var distributor: LifecycleDistributor
    var screenWidth = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read once at attach time and then used by bindItem for every row.
        screenWidth = resources.displayMetrics.widthPixels
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registered for each view and unregistered in onDestroyView; both ends are needed so that
        // a recreated view does not register twice.
        EventBus.getDefault().register(this)

        binding = DataBindingUtil.inflate(inflater, R.layout.refresh_layout, container, false)
        viewModel = CollectingShowViewModel()
        viewModel.lifecycleOwner = viewLifecycleOwner
        binding.adapter = viewModel

        distributor = LifecycleDistributor(viewLifecycleOwner)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = object : BindingAdapter<Show>(ItemList()) {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                val binding = DataBindingUtil.inflate<ShowItemBinding>(
                    layoutInflater, R.layout.video_show_item2, parent, false
                )
                binding.category = ShowActionListener(this@CollectingShowFragment, this)
                return BindingViewHolder2(binding)
            }

            override fun bindItem(
                binding: ViewDataBinding,
                item: Show
            ) {
                binding as ShowItemBinding
                binding.setShow(item)

                // fitSize gets the screen width and the show's width and height; the first element
                // it returns becomes the image width and the second becomes the height.
                val sizes = CollectionsUtils.fitSize(
                    screenWidth, item.width, item.height
                )
                (binding.imgAvatar.layoutParams as ConstraintLayout.LayoutParams).run {
                    width = sizes[0]
                    height = sizes[1]
                }
            }
        }

        val decoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        decoration.setDrawable(ResourcesCompat.getDrawable(resources, R.drawable.divider_8dp, null)!!.apply {
            // mutate() keeps the gray tint on this drawable instead of on the shared drawable
            // state.
            mutate().setTint(resources.getColor(R.color.gray_50, null))
        })

        binding.recyclerView.also {
            RecyclerViewHelper.setup(it)
            it.addItemDecoration(decoration)
            it.adapter = adapter
        }
        binding.refreshLayout.setEnableLoadMore(false)

        viewModel.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelete(event: DeleteShowEvent) {
        viewModel.items.run {
            var index = -1
            // Keeps the last index whose id matches, so at most one show is removed; with no match
            // the list stays as it is.
            for (i in indices) {
                if (viewModel.items.get(i).id == event.id) {
                    index = i
                }
            }

            if (index != -1)
                viewModel.items.removeAt(index)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

}
