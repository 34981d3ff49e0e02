package com.brivavo.boarstar.activity.media

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.brivavo.boarstar.AudioItem
import com.brivavo.boarstar.adapter.AudioListAdapter
import com.brivavo.boarstar.injection.ViewModelFactories
import com.brivavo.boarstar.viewmodel.MusicViewModel

/** A history row's play button: plays its track, or pauses / resumes it while it is the one playing. */
class PlayButtonClickListener(
    private val adapter: AudioListAdapter<AudioItem>,
    private val item: AudioItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!adapter.currentItems.contains(item)) return
        val owner = v.context as ViewModelStoreOwner
        ViewModelProvider(owner, ViewModelFactories.musicViewModelFactory(v.context))[MusicViewModel::class.java]
            .playOrPause(item)
    }
}
