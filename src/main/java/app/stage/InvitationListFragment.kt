/*
 * Refreshable performance list of type 1; every new view first shows the empty-invitation toast,
 * then the base class sets up and loads the list.
 */
package app.stage

import android.os.Bundle
import android.view.View
import app.util.AppUtils
import com.brivavo.boarstar.R

class InvitationListFragment : BaseRefreshListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppUtils.showToast(requireContext(), R.string.empty_invitation)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getListType(): Int {
        return 1
    }
}
