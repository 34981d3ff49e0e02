/*
 * Shows a full-screen, transparent dialog that pages through images. onCreateView inflates the
 * binding that the later callbacks use, and onStart stretches the dialog window. onViewCreated
 * fills the pager from the subclass's viewModel, opens it at the index passed in the arguments,
 * and wires the container and imageView clicks. The filtered image list, the adapter, the view
 * model and a distributor tied to the view lifecycle are all handed to the imageView click
 * listener.
 */
package app.collecting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList
import app.club.ActorPerformanceClickListener
import app.clicks.ClickDispatcher
import app.databinding.ImageBaseBinding
import app.databinding.PagerLayoutBinding
import rx.LifecycleDistributor
import app.util.AppUtils
import app.databinding.ImageAdapter.loadImage
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Image
import com.brivavo.boarstar.data.WrapImage

abstract class BasePreviewFragment : DialogFragment() {
    lateinit var binding: PagerLayoutBinding
    /**
     * binding is assigned here and read by onViewCreated, so it has to run first.
     */
    open override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_preview_images, container, false)
        return binding.root
    }

    /**
     * The window is sized here, once the dialog exists. Without this the dialog keeps its default
     * size and background.
     */
    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    open override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner: LifecycleOwner = viewLifecycleOwner
        // Tied to the view's lifecycle owner, not the fragment's, so the distributor follows the
        // view being created and destroyed.
        val distributor = LifecycleDistributor(owner)
        // Pushes the container down by the status bar height and sends its clicks through
        // ClickDispatcher to this fragment.
        binding.container.apply {
            (layoutParams as CoordinatorLayout.LayoutParams).topMargin = AppUtils.getStatusBarHeight(requireContext())
        }.setOnClickListener(ClickDispatcher(this))
        // Read once, because subclass getters look the model up through ViewModelProvider on every
        // access.
        val viewModel = viewModel
        // Drops WrapImage entries, so pager positions count only plain images. For example, [a,
        // Wrap, b] gives the pages a and b.
        val images = viewModel.images.filterNot { it is WrapImage } as ArrayList<Image>
        val itemList = ItemList<Image>()
        val adapter: BindingAdapter<Image> = object : BindingAdapter<Image>(itemList) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val binding = DataBindingUtil.inflate<ImageBaseBinding>(this@BasePreviewFragment.layoutInflater, R.layout.image_item, parent, false)
                return BindingViewHolder2(binding)
            }

            override fun bindItem(binding: ViewDataBinding, item: Image) {
                binding as ImageBaseBinding
                loadImage(binding.image, item.uri())
            }
        }
        adapter.setItems(images)
        binding.viewPager.adapter = adapter
        // Falls back to 0 both when the key is missing and when there are no arguments at all.
        // Passing false jumps to that page without a scroll animation.
        val dafaultIndex = arguments?.getInt("BS_EXTRA_1", DEFAULT_INDEX) ?: DEFAULT_INDEX
        binding.viewPager.setCurrentItem(dafaultIndex, false)
        binding.imageView.setOnClickListener(ActorPerformanceClickListener(this, adapter, viewModel, images, distributor))
    }

    abstract val viewModel: PosterListViewModel
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
