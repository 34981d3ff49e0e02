/*
 * An action sheet for sharing a user profile, built on SocialShareFragment. show() puts the user
 * id and an extra type into the arguments and shows the sheet under the tag "ShareUser".
 * onViewCreated reads them back, labels and reveals the block row, and hides the extra actions
 * when the profile is the signed-in user's own. fetchShareResponse asks apiService for the "user"
 * share data of userId.
 */
package app.collecting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.databinding.ActionSheetBinding
import app.util.AppUtils
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.utils.SocialShareFragment
import com.brivavo.boarstar.data.ApiResponse
import com.brivavo.boarstar.data.ShareResponse
import io.reactivex.rxjava3.core.Maybe

class UserShareFragment : SocialShareFragment() {

    private lateinit var binding: ActionSheetBinding

    var userId: Long = 0
    var extraType: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_share_user, container, false)
        binding.viewModel = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // The keys must match the ones written in show(). A missing value falls back to 0.
            userId = it.getLong("BS_EXTRA_1", 0L)
            extraType = it.getInt("BS_EXTRA_2", 0)
            // An extraType of -1 shows the unblock label, and any other value shows the block
            // label.
            if (extraType == -1) {
                binding.txtBlock.setText(R.string.unblock)
            } else {
                binding.txtBlock.setText(R.string.block)
            }
            // The block row becomes visible only when arguments are present.
            binding.blockLayout.visibility = View.VISIBLE
        }

        // The extra actions are hidden when userId equals the signed-in user's id. Without
        // arguments, userId stays 0 for this comparison.
        binding.moreAction.visibility = if (AppUtils.getUserId(requireContext()) == userId) View.GONE else View.VISIBLE
        binding.againstLayout.setOnClickListener(SocialClickListener(this, 0))
        // SocialClickListener tells the two rows apart by their codes: 0 for againstLayout and 1
        // for blockLayout.
        binding.blockLayout.setOnClickListener(SocialClickListener(this, 1))
    }

    override fun fetchShareResponse(): Maybe<ApiResponse<ShareResponse>> {
        return apiService.getShare("user", userId)
    }

    companion object {

        private const val DEFAULT_TYPE = 0

        fun show(manager: FragmentManager, userId: Long, extraType: Int) {
            val fragment = UserShareFragment()
            val arguments = Bundle()
            arguments.putLong("BS_EXTRA_1", userId)
            arguments.putInt("BS_EXTRA_2", extraType)
            fragment.arguments = arguments
            fragment.show(manager, "ShareUser")
        }
    }
}
