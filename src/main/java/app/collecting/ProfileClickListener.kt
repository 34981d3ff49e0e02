/*
 * Routes a tap on a profile row by the kind fixed at construction, so one listener class serves
 * every row. Rows that talk to the server pass the fragment's distribute object and a callback
 * object bound to the fragment, and results reach the page through that callback. A kind outside 0
 * to 3 does nothing.
 */
package app.collecting

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.user.EditResumeActivity
import com.brivavo.boarstar.activity.user.GenderChangeCallback
import com.brivavo.boarstar.activity.user.ProfileFragment
import com.brivavo.boarstar.activity.user.RegionWheelFragment
import com.brivavo.boarstar.activity.user.ResidenceListCallback
import com.brivavo.boarstar.activity.user.ResidenceSelectCallback
import com.brivavo.boarstar.repository.ServiceHubRepository

/**
 * Rows of the profile page: 0 bio (EditResumeActivity), 1 nickname page, 2 gender list dialog,
 * 3 residence wheel (cities loaded once, then kept in the shared view model).
 */
class ProfileClickListener(private val fragment: ProfileFragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.startActivity(Intent(fragment.requireContext(), EditResumeActivity::class.java))
            1 -> fragment.findNavController().navigate(R.id.nicknameFragment)
            2 -> AlertDialog.Builder(fragment.requireContext())
                .setItems(fragment.genderArray) { dialog, which ->
                    dialog.dismiss()
                    // The tapped index is sent as the sex value, so the order of genderArray must
                    // match the server's codes. The dialog closes before the request starts.
                    ServiceHubRepository.getInstance().updateProfile(
                        fragment.distribute, mapOf("sex" to which), GenderChangeCallback(fragment, which)
                    )
                }
                .show()
            // An empty districts list means the cities are not loaded yet, so this tap requests
            // them instead of opening the wheel, and ResidenceListCallback receives the result.
            3 -> if (fragment.viewModel.districts.size() == 0) {
                ServiceHubRepository.getInstance().cities(fragment.distribute, null, ResidenceListCallback(fragment))
            } else {
                // With the cities already held, the wheel opens directly as a child of the profile
                // fragment.
                RegionWheelFragment.show(fragment.childFragmentManager, ResidenceSelectCallback(fragment))
            }
        }
    }
}
