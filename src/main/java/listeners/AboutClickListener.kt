package listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.setting.AboutFragment

/**
 * The two texts of the about page: 0 is the first text (privacy policy in fragment_about), 1 the
 * second (terms of use).
 */
class AboutClickListener(private val fragment: AboutFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> fragment.findNavController().navigate(R.id.about_to_privacy)
            1 -> fragment.findNavController().navigate(R.id.about_to_term)
        }
    }
}
