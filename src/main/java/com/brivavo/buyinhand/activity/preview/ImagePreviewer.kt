/*
 * Shows a set of images full screen in a dialog, one per page of a ViewPager2. The launcher
 * reduces each Image to its picture URL and stores the URLs and the starting index in the
 * fragment's arguments. onCreateView reads them back from there, so the dialog can be rebuilt from
 * its arguments. Each page loads its URL with Glide, and a tap on a page dismisses the dialog.
 */
package com.brivavo.buyinhand.activity.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brivavo.buyinhand.data.promotion.Image
import com.bumptech.glide.Glide

/** Full-screen pages of images, opened at one of them; a tap closes it. */
class ImagePreviewer : DialogFragment() {

    class ImagePreviewerLauncher {
        @JvmOverloads
        fun show(fm: FragmentManager, images: ArrayList<Image>, index: Int = 0) {
            ImagePreviewer().apply {
                arguments = Bundle().apply {
                    // Only the URLs are kept, as a String list a Bundle can hold; the other fields
                    // of Image are dropped.
                    putStringArrayList("urls", ArrayList(images.map { it.pictureUrl }))
                    putInt("index", index)
                }
            }.show(fm, "preview")
        }
    }

    companion object {
        @JvmField
        val launcher = ImagePreviewerLauncher()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, so the full-screen black theme takes
        // effect.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing list gives an empty pager instead of a crash.
        val urls = requireArguments().getStringArrayList("urls").orEmpty()
        return ViewPager2(inflater.context).apply {
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    ImageView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val image = holder.itemView as ImageView
                    Glide.with(image).load(urls[position]).into(image)
                    image.setOnClickListener { dismiss() }
                }

                override fun getItemCount() = urls.size
            }
            // The start index comes back from the arguments, and false jumps to it without a
            // scroll animation.
            setCurrentItem(requireArguments().getInt("index"), false)
        }
    }
}
