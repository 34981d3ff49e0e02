/*
 * Shows a share screen whose six buttons each get a ShareClickListener tagged with a distinct
 * index from 0 to 5, and sends WeChat share requests through the host activity. weChatShare turns
 * a ShareResponse into a SendMessageToWX.Req with WeChatShareMapper and hands it to the host's
 * sendWxRequest. The host is captured in onAttach only when it is a SocialActivity, so the request
 * is dropped when the host is any other activity. The subscription is disposed at ON_DESTROY.
 */
package com.brivavo.boarstar.activity.pun

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.SocialActivity
import com.brivavo.boarstar.activity.utils.ShareType
import com.brivavo.boarstar.data.ShareResponse
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import app.databinding.ImageButtonsBinding
import io.reactivex.rxjava3.core.Maybe
import app.landing.ShareArgs
import app.landing.ShareClickListener
import app.landing.WeChatShareMapper
import rx.CallbackMaybeObserver
import io.reactivex.rxjava3.internal.functions.Functions

class ShareFragment : Fragment() {
    val args: ShareArgs by navArgs()
    lateinit var binding: ImageButtonsBinding
    var socialActivity: SocialActivity? = null
        private set

    /**
     * share link(data resource) to wx
     */
    fun weChatShare(data: ShareResponse, type: ShareType?) {
        // Maybe.just emits the response once; if the mapper completes empty, the success callback
        // never runs and nothing is sent.
        Maybe.just(data).flatMap(WeChatShareMapper(this, type))
            .doOnSuccess(Functions.emptyConsumer())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(CallbackMaybeObserver<SendMessageToWX.Req>().apply {
                // socialActivity is read when the mapped request arrives, not when the share
                // starts, and a null value silently drops the request.
                setSuccessCallback { response: SendMessageToWX.Req -> socialActivity?.sendWxRequest(response) }
            })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosts that are not a SocialActivity leave socialActivity null, which turns WeChat and
        // Weibo shares into no-ops.
        if (context is SocialActivity) {
            socialActivity = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        activity?.let {
            // Sets a translucent black status bar and hides the platform action bar on every view
            // creation.
            it.window.setStatusBarColor(Color.parseColor("#6F000000"))
            it.actionBar?.hide()
        }
        // The view is not attached here because the fragment manager adds it; binding must be set
        // before onViewCreated reads it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_share, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Index 0 goes to actionButton; the numbered buttons receive 1 to 5 in the order fourth,
        // first, second, third, fifth.
        binding.actionButton.setOnClickListener(ShareClickListener(this, 0))
        // The binding keeps its buttons in id order: first btn_moments, second btn_qq, third
        // btn_qzone, fourth btn_we_chat.
        binding.fourthButton.setOnClickListener(ShareClickListener(this, 1))
        binding.firstButton.setOnClickListener(ShareClickListener(this, 2))
        binding.secondButton.setOnClickListener(ShareClickListener(this, 3))
        binding.thirdButton.setOnClickListener(ShareClickListener(this,
            4))
        binding.fifthButton.setOnClickListener(ShareClickListener(this, 5))
    }

    companion object {
        const val ZERO = 0
    }
}
