package com.brivavo.boarstar.activity.media

import android.view.View
import com.brivavo.boarstar.AudioItem
import com.brivavo.boarstar.adapter.AudioListAdapter

/** A tap on a history row: plays its track and opens the player. */
class HistoryItemHandler(private val adapter: AudioListAdapter<AudioItem>) {
    fun onItemClick(view: View, item: AudioItem?) {
        item ?: return
        PlayButtonClickListener(adapter, item).onClick(view)
        PlayerActivity.start(view.context)
    }
}
