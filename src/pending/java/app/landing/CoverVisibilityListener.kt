package app.landing

import android.view.View
import com.google.android.exoplayer2.p_2
import com.google.android.exoplayer2.u_2

/**
 * Hides the cover image of the holder.
 */
class CoverVisibilityListener(
    val holder: VideoViewHolder
) :
    p_2.e_2 {
    /**
     * Hides the cover only while it is still visible, so repeated calls change nothing.
     */
    override fun k(timeline: u_2, periodIndex: Int) {
        with(holder.binding.imageCover) {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
    }

    /**
     * Hides the cover whatever its current state.
     */
    override fun a() {
        with(holder.binding.imageCover) {
            visibility = View.GONE
        }
    }
}
