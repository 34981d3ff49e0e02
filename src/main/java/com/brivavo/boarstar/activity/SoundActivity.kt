/*
 * Shows one switch bound to the "Sound" flag in the "BoarStar" shared preferences, so the switch
 * starts from the stored value and each toggle writes the new value back.
 */
package com.brivavo.boarstar.activity

import android.content.Context
import android.os.Bundle
import app.click.BaseActivity
import com.brivavo.boarstar.R
import com.brivavo.boarstar.databinding.ActivitySoundBinding

class SoundActivity : BaseActivity() {
    lateinit var binding : ActivitySoundBinding

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = ActivitySoundBinding.inflate(this.layoutInflater)
        this.setContentView(this.binding.root)
        // A missing key reads as false, so sound shows as off until the user turns it on.
        this.binding.switchView.isChecked = this.getSharedPreferences("BoarStar", Context.MODE_PRIVATE).getBoolean("Sound", false)
        // The listener is attached after the initial isChecked is set, so loading the stored value
        // does not write it back.
        this.binding.switchView.setOnCheckedChangeListener {
            _, isChecked ->
            with(this.getSharedPreferences("BoarStar", Context.MODE_PRIVATE).edit()) {
                putBoolean("Sound", isChecked)
                apply()
            }
        }

        this.setupToolbar()
    }
}
