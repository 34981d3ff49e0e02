/*
 * Refreshable performance list of type 5 that shows the empty-invitation toast each time its view
 * is created, before the base class builds the list.
 */
package app.stage

import android.os.Bundle
import android.view.View
import app.util.AppUtils
import com.brivavo.boarstar.R

class EmptyInvitationListFragment : BaseRefreshListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppUtils.showToast(requireContext(), R.string.empty_invitation)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getListType(): Int {
        return 5
    }
}
