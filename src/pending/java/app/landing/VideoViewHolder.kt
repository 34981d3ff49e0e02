package app.landing

import app.adapter.BindingViewHolder2
import app.databinding.ShowDetailBindingBase
import com.google.android.exoplayer2.s_2

class VideoViewHolder(binding: ShowDetailBindingBase) :
    BindingViewHolder2<ShowDetailBindingBase>(binding) {
    /**
     * Both fields start at defaults: autoplay on and no player.
     */
    var autoPlay = true
    var player: s_2? = null
}
