/*
 * Base share dialog for one piece of content: onCreateView inflates the share layout and binds
 * this fragment as its share listener, and onViewCreated reads the content and user ids from the
 * arguments, then fits the extra action to whether that user is the signed-in one. Subclasses
 * supply the share type and how the share response is fetched.
 */
package app.click

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ShareDialogBinding2
import app.util.AppUtils
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.utils.SocialShareFragment

abstract class ShareFragment2 : SocialShareFragment() {

    lateinit var binding: ShareDialogBinding2

    open val shareType = ""
    /**
     * Stays -1 until onViewCreated runs with arguments; a missing key then reads as 0.
     */
    var contentId = -1L
    var userId = -1L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_share_content,
            container,
            false
        )
        binding.setShareListener(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            contentId = it.getLong("BS_EXTRA_1", 0L)
            userId = it.getLong("BS_EXTRA_2", 0L)
        }

        binding.apply {
            // Own content gets a delete action with code 0, anyone else's gets a report action
            // with code 1.
            if (userId == AppUtils.getUserId(requireContext())) {
                imageExtra.setImageResource(R.drawable.ic_delete_21dp)
                txtExtra.setText(R.string.delete)
                extraLayout.setOnClickListener(ShareClickListener(this@ShareFragment2, 0))
            } else {
                imageExtra.setImageResource(R.drawable.ic_report_21dp)
                txtExtra.setText(R.string.against)
                extraLayout.setOnClickListener(ShareClickListener(this@ShareFragment2, 1))
            }
        }
    }

}
