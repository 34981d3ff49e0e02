/*
 * Shows the user's posters in a grid whose first entry is a create card, and uploads a picked
 * image as a new poster. Its view model comes from the activity's ViewModelProvider, so it
 * outlives this fragment's views. The adapter tells the create entry (a WrapImage) apart from real
 * images by view type, sizes each card from the inherited itemWidth, and routes clicks to
 * ClickDispatcher or ActionClickListener. onActivityResult handles request code 10. It reads the
 * first picked Uri, sends its bytes as a multipart part and, on success, inserts the returned
 * Image after the create entry.
 */
package com.brivavo.boarstar.activity.user

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Image
import com.brivavo.boarstar.data.WrapImage
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.collecting.ActionClickListener
import app.collecting.PosterListViewModel
import app.clicks.ClickDispatcher
import app.databinding.CardBinding
import app.databinding.ImageItemBinding
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import app.util.AppUtils

class PosterHostFragment : PosterFragment() {

    companion object {
        /**
         * View type for ordinary posters; the create card uses view type 1.
         */
        const val viewTypePoster = 0
    }

    override fun createViewModel(): PosterListViewModel =
        ViewModelProvider(requireActivity()).get(PosterHostViewModel::class.java)

    override fun createAdapter(): BindingAdapter<Image> =
        object : BindingAdapter<Image>(ItemList()) {

            // Looks up the entry in viewModel.items. A WrapImage gets type 1, and anything else
            // gets viewTypePoster.
            override fun getItemViewType(position: Int): Int =
                if (viewModel.items[position] is WrapImage) {
                    1
                } else {
                    viewTypePoster
                }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int,
            ): RecyclerView.ViewHolder =
                if (viewType == 1) {
                    // The create card is 0.68 of itemWidth tall, so a 492-pixel column gives (492
                    // * 0.68).toInt() = 334 pixels. Its clicks go to ClickDispatcher with this
                    // fragment.
                    val binding = DataBindingUtil.inflate<CardBinding>(
                        layoutInflater, R.layout.poster_item_create, parent, false
                    )
                    (binding.cardView.layoutParams as ConstraintLayout.LayoutParams).height =
                        (itemWidth * 0.68).toInt()
                    binding.root.setOnClickListener(ClickDispatcher(this@PosterHostFragment))
                    BindingViewHolder2(binding)
                } else {
                    val binding = DataBindingUtil.inflate<ImageItemBinding>(
                        layoutInflater, R.layout.poster_item, parent, false
                    )
                    BindingViewHolder2(binding)
                }

            // Only ImageItemBinding rows get data and a click listener here; the create card's
            // CardBinding is left as inflated.
            override fun bindItem(binding: ViewDataBinding, item: Image) {
                val image = item

                if (binding is ImageItemBinding) {
                    // images narrower than 3:4 are shown at 3:4
                    val height =
                        if (image.width.toFloat() / image.height < 0.75) {
                            itemWidth * 4 / 3
                        } else {
                            // The height keeps the image's aspect ratio at column width. For
                            // example, a 1000 x 500 image in a 492-pixel column gets 500 * 492 /
                            // 1000 = 246. A 600 x 1000 image has a ratio of 0.6, takes the branch
                            // above, and gets 492 * 4 / 3 = 656.
                            image.height * itemWidth / image.width
                        }
                    binding.run {
                        (imageView.layoutParams as ConstraintLayout.LayoutParams).height = height
                        root.setOnClickListener(ActionClickListener(
                            this@PosterHostFragment, image
                        ))
                        this.image = image
                    }
                }
            }
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Built before the request code is checked, from the view lifecycle, so the upload is tied
        // to this fragment's views.
        val distributor = LifecycleDistributor(viewLifecycleOwner)
        if (requestCode == 10 && resultCode == RESULT_OK) {
            // only the first selected image is uploaded
            data!!.getParcelableArrayListExtra<Uri>("extra_result_selection")?.firstOrNull()?.let { uri ->
                val inputStream = requireContext().contentResolver.openInputStream(uri)
                // use closes the stream after reading every byte. A null stream leaves fileBytes
                // null, and the force-unwrap below then throws.
                val fileBytes = inputStream?.use { it.readBytes() }
                // Sends the bytes as form field "file" with file name "file" and media type
                // multipart/form-data.
                val filePart = MultipartBody.Part.createFormData(
                    "file",
                    "file",
                    fileBytes!!.toRequestBody("multipart/form-data".toMediaType())
                )

                ServiceHubRepository.getInstance().uploadPoster(distributor, filePart) {
                    CallbackMaybeObserver<Image>().apply {
                        setSuccessCallback {
                            // Index 1 puts the new poster directly after the create entry, which
                            // stays at index 0.
                            viewModel.items.add(1, it)
                        }
                        setErrorCallback {
                            AppUtils.showToast(this@PosterHostFragment.requireContext(), R.string.failed_update_poster)
                        }
                    }
                }
            }
        } else {
            // Any other request code, or a cancelled pick, falls through to the default handling.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
