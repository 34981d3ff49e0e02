/*
 * Player listener for a VideoViewHolder that sets imgCover to GONE on a timeline change or on the
 * first rendered frame; nothing here makes the cover visible again.
 */
package app.landing

import android.view.View
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline

/**
 * Hides the cover image of the holder.
 */
class CoverVisibilityListener(
    val holder: VideoViewHolder
) :
    Player.Listener {
    override fun onTimelineChanged(timeline: Timeline, periodIndex: Int) {
        with(holder.binding.imgCover) {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
    }

    override fun onRenderedFirstFrame() {
        with(holder.binding.imgCover) {
            visibility = View.GONE
        }
    }
}
