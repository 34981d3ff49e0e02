/*
 * Holder for a show detail row that carries its own player and an autoplay flag, which starts
 * true.
 */
package app.landing

import recycler.BindingViewHolder2
import app.databinding.ShowDetailBindingBase
import com.google.android.exoplayer2.SimpleExoPlayer

class VideoViewHolder(binding: ShowDetailBindingBase) :
    BindingViewHolder2<ShowDetailBindingBase>(binding) {
    var autoPlay = true
    var player: SimpleExoPlayer? = null
}
