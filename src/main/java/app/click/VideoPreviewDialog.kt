/*
 * Plays one video full screen in a translucent, untitled dialog. show passes the uri as an
 * argument; onStart stretches the window over the screen with a transparent background;
 * onViewCreated builds a fresh player, picks a DASH, HLS or progressive source for the uri and
 * starts playback; onDestroyView releases that player. The image view at the top, pushed below the
 * status bar, hands its clicks to ClickDispatcher.
 */
package app.click

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.clicks.ClickDispatcher
import app.databinding.VideoPlayerBinding3
import app.util.AppUtils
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

/**
 * Full-screen dialog that plays the video whose uri is passed in its arguments.
 */
class VideoPreviewDialog : DialogFragment() {

    companion object {

        /**
         * Shows the dialog for the video at [data].
         */
        fun show(manager: FragmentManager, data: Uri) {
            VideoPreviewDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("BS_EXTRA_1", data)
                }
            }.show(manager, "PreviewVideo")
        }
    }

    private lateinit var binding: VideoPlayerBinding3

    private var player: Player? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_BoarStar_Translucent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_preview_video, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each view gets its own player from onViewCreated, so it is freed together with the view.
        player?.release()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Done in onStart because the dialog's window exists by then, and this replaces its
            // default wrapped size.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        val userAgent = Util.getUserAgent(context, "com.example.boarstar")
        val player = SimpleExoPlayer.Builder(context).build()
        this.player = player

        binding.player.player = player

        val dataSourceFactory = DefaultDataSourceFactory(context, userAgent)
        val uri = arguments?.getParcelable<Uri>("BS_EXTRA_1")
        // With no uri the player is created and attached but never prepared, so nothing plays.
        if (uri != null) {
            // An empty extension override lets the uri path decide, for example a path ending in
            // .m3u8 gives HLS and .mpd gives DASH; anything else is played as a progressive file.
            val mediaSource = when (Util.inferContentType(uri, "")) {
                C.TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
                C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(
                    MediaItem.fromUri(uri)
                )
                else -> ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(uri))
            }
            player.setMediaSource(mediaSource)
            player.prepare()
            player.setPlayWhenReady(true)
        }

        binding.image.apply {
            // The cast requires the image's parent to be a CoordinatorLayout; the margin keeps the
            // image below the status bar, since the window covers the whole screen.
            val layoutParams = layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.topMargin = AppUtils.getStatusBarHeight(context)
            setOnClickListener(ClickDispatcher(this@VideoPreviewDialog))
        }
    }

}
