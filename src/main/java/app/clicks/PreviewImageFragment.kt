/*
 * Shows one image full screen in a dialog. show stores the uri in the arguments, onCreateView
 * inflates the binding, onStart stretches the window over the screen, and onViewCreated hides the
 * progress and close views, loads the uri with Glide and dismisses on a tap of the loading image.
 * binding must be set in onCreateView before onViewCreated reads it.
 */
package app.clicks

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding.PhotoViewerBinding
import com.brivavo.boarstar.R
import com.bumptech.glide.Glide

/**
 * Full-screen preview of one image, whose uri arrives under "BS_EXTRA_1". The change button and
 * the progress stay hidden here; the avatar preview (PreviewImageFragment2) shows and drives them.
 */
open class PreviewImageFragment : DialogFragment() {

    lateinit var binding: PhotoViewerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_preview_image, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window is sized after the dialog exists; without this it keeps the dialog's default
        // wrapped size.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.progressIndicator.visibility = View.GONE
        binding.btnClose.visibility = View.GONE
        binding.imgLoading.setOnClickListener { dismiss() }
        // With no arguments or no uri the photo view simply stays empty.
        arguments?.getParcelable<Uri>("BS_EXTRA_1")?.let {
            Glide.with(this).load(it).into(binding.photoView)
        }
    }

    companion object {
        @JvmStatic
        fun show(manager: FragmentManager, uri: Uri) {
            // The uri travels in arguments, so a recreated fragment still finds it.
            PreviewImageFragment().apply {
                arguments = Bundle().apply { putParcelable("BS_EXTRA_1", uri) }
            }.show(manager, "PreviewImage")
        }
    }
}
