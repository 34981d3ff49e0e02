package com.brivavo.boarstar.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * The audio lists' adapter: rows are diffed with [diffCallback]; a screen fills a row in
 * [bindItem] (typed) or [bind], or overrides the payload bind itself.
 */
abstract class AudioListAdapter<T : Any>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, AudioViewHolder>(diffCallback) {

    val currentItems: List<T>
        get() = currentList

    open fun bind(holder: AudioViewHolder, item: Any) {}

    open fun bindItem(holder: AudioViewHolder, item: T) {}

    override fun onBindViewHolder(holder: AudioViewHolder, position: Int) {
        bindItem(holder, getItem(position))
        bind(holder, getItem(position))
    }
}
