/*
 * Backs the media picker that opens before a note is written. PermissionResultConsumer starts
 * BrowseMediaActivity with the topic and category, and only once permission is granted.
 * BrowseMediaViewModel holds the picker's observable flags and a selection limit of 9.
 * CaptureFragment creates an empty media store entry and has the camera app write to it; on
 * success it hands that Uri to CreateNoteActivity and finishes the picker, and on cancel it
 * deletes the entry. Its mode and the pending Uri are saved across recreation, so a result that
 * arrives after the fragment is rebuilt still finds its entry.
 */
package com.brivavo.buyinhand.activity.note

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import com.brivavo.boarstar.R
import com.brivavo.buyinhand.data.Category
import com.brivavo.buyinhand.data.note.Topic
import io.reactivex.functions.Consumer
import org.parceler.Parcels

/** The picker's state: the tab shown (0 gallery, 1 photo, 2 shoot), whether an album is shown, the selection. */
class BrowseMediaViewModel {
    private val shown = ObservableField(false)
    private val tab = ObservableField(0)
    private val selection = ObservableField(false)
    /**
     * At most 9 items can be selected; count tracks how many are.
     */
    private val max = ObservableInt(9)
    private val count = ObservableInt(0)

    fun galleryShown() = shown
    fun currentTab() = tab
    fun hasSelection() = selection
    fun maxSelectable() = max
    fun selectedCount() = count
}

/** With the storage, camera and microphone permissions, opens the picker for a note of [topic] or [category]. */
class PermissionResultConsumer(
    private val from: AppCompatActivity,
    private val topic: Topic?,
    private val category: Category?
) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        // A denied permission opens nothing and leaves the user where they are.
        if (!granted) return
        // Topic and category are wrapped with Parcels; a null one adds its key with a null value.
        from.startActivity(Intent(from, BrowseMediaActivity::class.java)
            .putExtra("MW_EXTRA_3", topic?.let { Parcels.wrap(it) })
            .putExtra("MW_EXTRA_4", category?.let { Parcels.wrap(it) }))
    }
}

/**
 * The photo and shoot tabs: a tap hands over to the camera app (a photo, or a video in shoot mode),
 * whose shot goes to the composer as the note's media.
 */
class CaptureFragment : Fragment() {
    private var video = false
    private var output: Uri? = null
    /**
     * Set only while the view exists, so a switchTo call before onCreateView only records the mode
     * and onCreateView applies it.
     */
    private var label: TextView? = null

    fun switchToPhoto() = switchTo(false)

    fun switchToShoot() = switchTo(true)

    private fun switchTo(video: Boolean) {
        this.video = video
        label?.setText(if (video) R.string.buy_capture_video else R.string.buy_capture_photo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Mode and pending Uri are restored so the camera's result can still be matched to its
        // entry after recreation.
        savedInstanceState?.let {
            video = it.getBoolean("capture_video")
            @Suppress("DEPRECATION")
            output = it.getParcelable("capture_output")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("capture_video", video)
        outState.putParcelable("capture_output", output)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            id = R.id.txtCapture
            gravity = Gravity.CENTER
            label = this
            // Applies the mode chosen before the view existed.
            switchTo(video)
            setOnClickListener { capture() }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        label = null
    }

    private fun capture() {
        val values = ContentValues().apply {
            // The MIME type sets the kind of entry: video/mp4 in shoot mode, image/jpeg in photo
            // mode.
            put(MediaStore.MediaColumns.MIME_TYPE, if (video) "video/mp4" else "image/jpeg")
        }
        val store = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // The insert creates an empty entry whose Uri the camera app writes into; it is null when
        // the insert fails.
        output = requireContext().contentResolver.insert(store, values)
        val action = if (video) MediaStore.ACTION_VIDEO_CAPTURE else MediaStore.ACTION_IMAGE_CAPTURE
        @Suppress("DEPRECATION")
        startActivityForResult(Intent(action).putExtra(MediaStore.EXTRA_OUTPUT, output), 1)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // With no pending entry nothing was captured from here, so the result is ignored.
        val shot = output ?: return
        if (resultCode != Activity.RESULT_OK) {
            // A cancelled or failed shot removes the empty entry so it does not stay in the store.
            requireContext().contentResolver.delete(shot, null, null)
            return
        }
        // The single shot goes on as a one-item list with the video flag, and the picker finishes
        // so that back skips it.
        CreateNoteActivity.launch(requireActivity(), arrayListOf(shot), video)
        requireActivity().finish()
    }
}
