package com.brivavo.boarstar.adapter

import androidx.databinding.ViewDataBinding
import recycler.BindingViewHolder2

/** A row of the audio lists, holding its binding. */
class AudioViewHolder(binding: ViewDataBinding) : BindingViewHolder2<ViewDataBinding>(binding)
