/*
 * Shows one Gag on a share screen and turns that screen into an image for sharing. onCreateView
 * inflates the detail layout, binds gag to it and fills the date fields. onViewCreated sends the
 * back arrow, share button and like button to GagShareClickListener with codes 0, 1 and 2.
 * captureView draws the content layout into a bitmap, and saveImage writes that bitmap to the
 * public Pictures/boarstar folder. gag must be set before onCreateView reads it, and captureView
 * needs a view that has already been laid out.
 */
package com.brivavo.boarstar.activity.gag

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.click.BaseFragment
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.SocialActivity
import com.brivavo.boarstar.data.Gag
import com.tbruyelle.rxpermissions2.RxPermissions
import app.databinding.GagDetailBinding2
import app.feed.GagShareClickListener
import app.util.AppUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

abstract class GagCommonShareFragment : BaseFragment() {

    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: GagDetailBinding2
    /**
     * Must be assigned by whoever creates the fragment, because onCreateView reads it right away.
     */
    lateinit var gag: Gag
    /**
     * Stays null unless the host activity is a SocialActivity. Share paths call it with ?., so
     * they do nothing in that case.
     */
    var socialActivity: SocialActivity? = null
    /**
     * Created lazily on first use, then kept for the life of this fragment.
     */
    val rxPermissions by lazy { RxPermissions(this) }

    /** Saves the captured view as a JPEG in the pictures folder and returns its uri. */
    fun saveImage(showResult: Boolean): Uri? {
        val directory = Environment.DIRECTORY_PICTURES
        val image = captureView()
        // The file name is the current epoch-millisecond count followed by .jpeg.
        val name = "${System.currentTimeMillis()}.jpeg"
        val uri: Uri?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val relativePath = StringBuilder(directory).append(File.separator).append("boarstar").toString()
            val contentDetail = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.TITLE, name)
                put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
            }
            val resolver = requireActivity().contentResolver
            // insert can return null. In that case nothing is written and the method returns null
            // without throwing.
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentDetail)
            try {
                if (uri != null) {
                    val output = resolver.openOutputStream(uri) ?: throw IOException("Failed to get output stream.")
                    // use closes the stream even if compress throws. A false result from compress
                    // becomes an IOException so the catch below can clean up.
                    if (!output.use { image.compress(Bitmap.CompressFormat.JPEG, 80, it) }) {
                        throw IOException("Failed to save bitmap.")
                    } else if (showResult) {
                        showToast("\u56fe\u7247\u5df2\u4fdd\u5b58\u5230\u624b\u673a\u5b58\u50a8\u5361")
                    }
                }
            } catch (e: IOException) {
                // Deletes the MediaStore row inserted above, so no empty entry is left. The error
                // is then rethrown wrapped, which means callers see an IOException on Q and later
                // but get null on older versions.
                if (uri != null) {
                    resolver.delete(uri, null, null)
                }
                throw IOException(e)
            }
        } else {
            val directoryFile = File(Environment.getExternalStoragePublicDirectory(directory), "boarstar")
            // mkdir creates only the last folder level and its result is ignored. If the folder
            // still does not exist, FileOutputStream throws and the catch returns null.
            if (!directoryFile.exists()) {
                directoryFile.mkdir()
            }
            val file = File(directoryFile, name)
            try {
                val output = FileOutputStream(file)
                if (!output.use { image.compress(Bitmap.CompressFormat.JPEG, 80, it) }) {
                    throw IOException("Failed to save bitmap.")
                }
                if (showResult) {
                    showToast("\u56fe\u7247\u5df2\u4fdd\u5b58\u5230\u624b\u673a\u5b58\u50a8\u5361")
                }
                uri = Uri.fromFile(file)
                val broadcast = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                // Without this broadcast, the new file may not show up in gallery apps on these
                // older versions.
                requireActivity().sendBroadcast(broadcast)
            } catch (ignored: Exception) {
                // Any exception deletes the partial file and returns null, including one thrown by
                // the broadcast after a successful write.
                file.delete()
                return null
            }
        }
        return uri
    }

    /**
     * The bitmap has the content layout's current size. A view that has not been laid out has
     * width 0, and createBitmap then throws IllegalArgumentException. ARGB_8888 uses 4 bytes per
     * pixel, so 1080×1920 takes 8,294,400 bytes.
     */
    fun captureView(): Bitmap {
        val view = binding.contentLayout
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosts of any other type leave socialActivity null.
        if (context is SocialActivity) {
            this@GagCommonShareFragment.socialActivity = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<GagDetailBinding2>(inflater, R.layout.fragment_gag_share, container, false).apply {
            gag = this@GagCommonShareFragment.gag
        }
        // The date is parsed with the yyyyMMdd pattern. Calendar.MONTH counts from zero, so month
        // 2 is shown as "/3".
        val calendar = AppUtils.parseTimestamp(gag.date, "yyyyMMdd")
        // countText gets the month, authorText the day of the month, and dateText the weekday name
        // from the "E" pattern.
        binding.countText.text = String.format("/%d", calendar.get(Calendar.MONTH) + 1)
        binding.authorText.text = String.format("%d", calendar[Calendar.DAY_OF_MONTH])
        binding.dateText.text = AppUtils.formatDate(calendar.time, "E")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val theme: Resources.Theme? = activity?.theme
        // White is resolved against the activity theme and used to tint the back arrow below.
        val color = resources.getColor(R.color.white, theme)
        binding.toolbar.apply {
            setTitle(R.string.share)
            val uncheckedIcon = resources.getDrawable(R.drawable.ic_arrow_back_24, theme)!!
            uncheckedIcon.setTintList(ColorStateList.valueOf(color))
            navigationIcon = uncheckedIcon
            // The number tells the listener which control fired: 0 for navigation, 1 for share and
            // 2 for like.
            setNavigationOnClickListener(GagShareClickListener(this@GagCommonShareFragment, 0))
        }
        // Lets a title longer than its box scroll inside the TextView.
        binding.titleText.movementMethod = ScrollingMovementMethod.getInstance()
        binding.shareButton.setOnClickListener(GagShareClickListener(this@GagCommonShareFragment, 1))
        binding.likeButton.setOnClickListener(GagShareClickListener(this@GagCommonShareFragment, 2))
    }

    abstract fun prepareShare()

    companion object {
        const val DEFAULT_SHARE_TYPE: Int = 0
    }
}
