package com.brivavo.boarstar.activity.setting

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.click.BaseFragment
import com.brivavo.boarstar.R
import app.databinding.SettingsBarBinding
import listeners.SoundCheckListener

class SoundFragment : BaseFragment(){

    lateinit var binding : SettingsBarBinding

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.fragment_sound, group, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        binding = DataBindingUtil.bind(view)!!
        // The Sound flag comes from the private BoarStar preferences and defaults to false when it
        // is missing or there is no context. It is set before the listener is attached, so
        // restoring it does not fire SoundCheckListener.
        binding.switchView.isChecked = context?.getSharedPreferences("BoarStar", Context.MODE_PRIVATE)?.getBoolean("Sound", false) ?: false
        binding.switchView.setOnCheckedChangeListener(SoundCheckListener(this))

    }
}
