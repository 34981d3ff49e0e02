/*
 * Handles sharing for a single remake: it inflates the common share layout with itself as the
 * binding handler, reads the remake id from the fragment arguments once the view exists, and gives
 * the base share fragment an API request for that remake's share data.
 */
package app.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ShareBinding
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.utils.SocialShareFragment
import com.brivavo.boarstar.data.ApiResponse
import com.brivavo.boarstar.data.ShareResponse
import io.reactivex.rxjava3.core.Maybe

class RemakeShareFragment : SocialShareFragment() {

    lateinit var binding: ShareBinding

    /**
     * Stays 0 until onViewCreated reads the arguments, and stays 0 if the arguments lack the id.
     */
    var remakeId: Long = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_share_common, container, false)
        binding.handler = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            remakeId = it.getLong("BS_EXTRA_1", 0L)
        }
    }

    override fun fetchShareResponse(): Maybe<ApiResponse<ShareResponse>> {
        return apiService.getShare("remake", remakeId)
    }

}
