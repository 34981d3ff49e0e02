/*
 * Plays an existing player in a full-screen dialog while forcing the activity into landscape, and
 * reports whether playback was running when it closes. The caller sets player and callback before
 * the view is created, and onViewCreated attaches that player to the view. onPause saves
 * playWhenReady into wasPlaying and stops playback, and onResume restarts it. onDestroyView puts
 * the activity back into portrait and hands wasPlaying to callback. The fragment only toggles
 * playWhenReady and never releases the player.
 */
package com.brivavo.boarstar.activity.pun

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.google.android.exoplayer2.SimpleExoPlayer
import com.brivavo.boarstar.R
import app.databinding.VideoPlayerBinding
import app.clicks.ClickDispatcher
import app.util.AppUtils

class LandscapeVideoFragment : DialogFragment() {

    companion object {
        const val defaultFlag = 0
    }

    lateinit var binding: VideoPlayerBinding

    /**
     * Read once in onViewCreated, so a player assigned after that point never reaches the view.
     */
    var player: SimpleExoPlayer? = null

    /**
     * Written only in onPause, and its last value is what callback receives.
     */
    var wasPlaying = false

    /**
     * Lets onResume tell the first resume apart from a resume that follows a pause.
     */
    private var hasPaused = false

    // Receives whether playback was running when the fragment was left
    var callback: (Boolean) -> Unit = { _ -> }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<VideoPlayerBinding>(
            inflater,
            R.layout.landscape_video,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        activity?.let {
            it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onDestroyView()
        // Orientation is reset first and callback runs last, after the view teardown.
        callback(wasPlaying)
    }

    override fun onPause() {
        super.onPause()
        // Must be read before playWhenReady is set to false below, or it would always record
        // false.
        wasPlaying = player?.playWhenReady ?: false
        hasPaused = true
        player?.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        // Starts playback on the first resume; after a pause, restores the state held in wasPlaying.
        player?.playWhenReady = !hasPaused || wasPlaying
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // MATCH_PARENT in both directions with a transparent background makes the dialog cover
            // the whole screen.
            it.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.let {
            it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        val context = requireContext()
        val statusBarHeight = AppUtils.getStatusBarHeight(context)
        (binding.imageBack.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            statusBarHeight
        ClickDispatcher(this).run {
            binding.imageBack.setOnClickListener(this)
            binding.imageExit.setOnClickListener(this)
        }
        binding.playerView.player = player
    }

}
