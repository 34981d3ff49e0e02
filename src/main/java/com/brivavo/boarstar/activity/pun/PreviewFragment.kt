/*
 * Previews the video at the shared PublishViewModel's coverUri and starts playing it as soon as
 * the view is created. The view model is scoped to the activity, so the uri comes from whatever
 * set it there. The player is built in onViewCreated and released in onDestroyView, so each view
 * gets its own player. From onAttach to onDetach, a back press opens a list dialog of shoot_again
 * choices instead of leaving the screen.
 */
package com.brivavo.boarstar.activity.pun

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.click.BaseFragment
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.brivavo.boarstar.R
import app.databinding.VideoPlayerBinding2
import app.clicks.ClickDispatcher
import app.clicks.PermissionDialogClickListener
import app.landing.PublishViewModel

class PreviewFragment : BaseFragment() {

    companion object {
        const val defaultFlag = 0
    }

    val viewModel by lazy {
        // Created lazily on first access, which here happens in onViewCreated.
        ViewModelProvider(requireActivity())[PublishViewModel::class.java]
    }

    lateinit var binding: VideoPlayerBinding2

    /**
     * Keeps the player built in onViewCreated so that onDestroyView can release it.
     */
    var player: Player? = null

    // Back press asks the user through a list dialog instead of leaving directly
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            AlertDialog.Builder(requireContext()).apply {
                setItems(
                    R.array.shoot_again,
                    PermissionDialogClickListener(this@PreviewFragment)
                )
            }.show()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered without a lifecycle owner, so it stays active until it is removed in
        // onDetach.
        requireActivity().onBackPressedDispatcher.addCallback(backCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<VideoPlayerBinding2>(
            inflater,
            R.layout.fragment_preview,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the player after the view teardown, freeing its decoders and other resources.
        player?.release()
    }

    override fun onDetach() {
        super.onDetach()
        backCallback.remove()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // The resulting user agent is passed to the data source factory for the requests that load
        // the media.
        val userAgent = Util.getUserAgent(context, "com.brivavo.boarstar")
        val player = SimpleExoPlayer.Builder(context).build().also {
            this.player = it
        }
        binding.playerView.player = player
        val dataSourceFactory = DefaultDataSourceFactory(context, userAgent)
        // coverUri has to be set before this view is created; if it is null, !! throws a
        // NullPointerException.
        val uri = viewModel.coverUri!!
        // Pick the media source by the content type inferred from the uri
        val mediaSrc = when (Util.inferContentType(uri, "")) {
            // For example, a uri whose path ends in .mpd is inferred as DASH.
            C.TYPE_DASH -> {
                DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            }
            C.TYPE_HLS -> {
                // For example, a path ending in .m3u8 is inferred as HLS.
                HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            }
            else -> {
                // Everything else, such as a plain mp4 file or a content uri, is read as a single
                // progressive stream.
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            }
        }
        player.setMediaSource(mediaSrc)
        player.prepare()
        // prepare starts loading the media, and playWhenReady true makes playback begin once
        // enough is buffered.
        player.playWhenReady = true
        binding.playButton.setOnClickListener(ClickDispatcher(this))
    }

}
