/*
 * Shows the common share sheet for one gag and reports the chosen target through callback instead
 * of sharing itself. gagId comes from the arguments, and fetchShareResponse uses it to request
 * share data of type "gag".
 */
package com.brivavo.boarstar.activity.gag

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.utils.SocialShareFragment
import com.brivavo.boarstar.data.ApiResponse
import com.brivavo.boarstar.data.ShareResponse
import app.databinding.ShareBinding
import io.reactivex.rxjava3.core.Maybe

class ShareGagFragment : SocialShareFragment() {
    var gagId: Long = 0

    /**
     * Receives the target index: WeChat 0, Moments 1, QQ 2, QZone 3, Weibo 4. The default does
     * nothing, so a tap reports nothing unless this is replaced.
     */
    var callback: (Int) -> Unit = {}

    override fun shareToWeChat() {
        callback(0)
        cancel()
    }

    override fun shareToWeChatMoments() {
        callback(1)
        cancel()
    }

    override fun shareToQq() {
        callback(2)
        cancel()
    }

    override fun shareToQZone() {
        callback(3)
        cancel()
    }

    override fun shareToWeibo() {
        callback(4)
        cancel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // Stays 0 when the fragment has no arguments or no "BS_EXTRA_1" entry.
            gagId = it.getLong("BS_EXTRA_1", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding: ShareBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_share_common, container, false)
        binding.setHandler(this)
        return binding.root
    }

    override fun fetchShareResponse(): Maybe<ApiResponse<ShareResponse>> =
        apiService.getShare("gag", gagId)
}
