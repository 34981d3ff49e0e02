/*
 * Shows poster images from a subclass-supplied PosterListViewModel in a full-screen dialog pager
 * and lets the user delete the visible one. The view model's images, minus WrapImage entries,
 * become both a local list and the pager contents. A confirmed delete updates the view model and,
 * unless it is the last image, the pager, then asks ServiceHubRepository to delete it. Deleting
 * the last image closes the dialog once that request ends. onPreviewCleared lets subclasses react
 * when the view is torn down.
 */
package com.brivavo.boarstar.activity.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import rx.LifecycleDistributor
import rx.CallbackMaybeObserver
import app.adapter.BindingAdapter
import app.collecting.PosterListViewModel
import app.databinding.ImageAdapter
import app.databinding.ImageBaseBinding
import app.databinding.PagerLayoutBinding
import app.util.AppUtils
import recycler.BindingViewHolder2
import recycler.ItemList
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.data.Image
import com.brivavo.boarstar.data.WrapImage
import com.brivavo.boarstar.repository.ServiceHubRepository
import io.reactivex.rxjava3.core.MaybeObserver

abstract class PreviewPosterFragment : DialogFragment() {

    lateinit var binding: PagerLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_preview_images,
            container, false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
        dialog?.window?.also { it.setLayout(-1, -1)
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner and shared by every delete request started from this view.
        val distributor: LifecycleDistributor = LifecycleDistributor(viewLifecycleOwner)
        // The cast requires the container's parent to be a CoordinatorLayout; the
        // status-bar-height margin keeps content below the status bar, and tapping the container
        // closes the dialog.
        binding.container.also { view ->
            (view.layoutParams as CoordinatorLayout.LayoutParams).topMargin =
                AppUtils.getStatusBarHeight(requireContext())
            view.setOnClickListener { dismiss() }
        }
        val posterData = getPosterData()
        // A separate filtered list, so each deletion must be applied to posterData.images, this
        // list and adapter.items one by one.
        val images = posterData.images.filter { it !is WrapImage }.toMutableList()
        val adapter = object : BindingAdapter<Any>(ItemList()) {

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                return BindingViewHolder2(
                    DataBindingUtil.inflate<ImageBaseBinding>(
                        layoutInflater,
                        R.layout.image_item,
                        parent, false
                    )
                )
            }

            override fun bindItem(binding: ViewDataBinding, item: Any) {
                // Only Image items are expected here, since the pager holds the non-WrapImage
                // entries of posterData.images.
                val image = item as Image
                val view = binding
                if (view is ImageBaseBinding) {
                    ImageAdapter.loadImage(view.image, image.uri())
                }
            }
        }.also { it.submitList(images) }
        binding.viewPager.adapter = adapter
        // The starting page comes from the BS_EXTRA_1 argument, or 0 when it is absent; false
        // jumps there without animating.
        val index = arguments?.getInt("BS_EXTRA_1", 0) ?: 0
        binding.viewPager.setCurrentItem(index, false)
        binding.imageView.setOnClickListener {
            AlertDialog.Builder(requireContext()).run {
                setMessage(R.string.delete_poster)
                setPositiveButton(R.string.confirm) { _, _ ->
                    val currentItem = binding.viewPager.currentItem
                    // posterData.images is offset by one from the pager's list
                    if (adapter.itemCount > 1) {
                        // Example: deleting on page 2 removes index 3 from posterData.images and
                        // index 2 from images and adapter.items.
                        posterData.images.removeAt(currentItem + 1)
                        val deletable = images.removeAt(currentItem)
                        adapter.items.removeAt(currentItem)
                        ServiceHubRepository.getInstance().deleteImage(
                            distributor, deletable.id, this@PreviewPosterFragment::observer
                        )
                    } else {
                        // For the final image only posterData.images changes; the pager keeps
                        // showing it until observer2 dismisses the dialog.
                        posterData.images.removeAt(currentItem + 1)
                        val deletable = images[currentItem]
                        ServiceHubRepository.getInstance().deleteImage(
                            distributor, deletable.id, this@PreviewPosterFragment::observer2
                        )
                    }
                }
                create()
            }.show()
        }
    }

    /**
     * Used when other images remain, so the pager has already been updated and no callback is
     * needed.
     */
    private fun observer(): MaybeObserver<Empty> = CallbackMaybeObserver()

    // Closes the preview once the last poster has been deleted
    private fun observer2(): MaybeObserver<Empty> = CallbackMaybeObserver<Empty>().apply {
        // A Maybe ends in either completion or success, so both paths dismiss.
        setCompleteCallback { dismiss() }
        setSuccessCallback { dismiss() }
    }

    /**
     * Supplies the view model whose images are shown and edited; it is read once per
     * onViewCreated.
     */
    abstract fun getPosterData(): PosterListViewModel

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs the subclass hook after the base teardown, each time the view is destroyed.
        onPreviewCleared()
    }

    /**
     * Does nothing by default, so subclasses override it only when they need to.
     */
    open fun onPreviewCleared() {
    }
}
