package listeners

import android.content.Context
import android.widget.CompoundButton
import com.brivavo.boarstar.activity.setting.SoundFragment

/**
 * Stores the sound switch under the key SoundFragment reads back ("Sound" in the "BoarStar"
 * preferences).
 */
class SoundCheckListener(private val fragment: SoundFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        fragment.requireContext().getSharedPreferences("BoarStar", Context.MODE_PRIVATE)
            .edit().putBoolean("Sound", checked).apply()
    }
}
