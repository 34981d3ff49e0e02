/*
 * Shows the privacy policy in a WebView. onCreateView inflates the shared web layout,
 * onViewCreated binds it, configures the WebView and loads the URL from the privacy_policy string,
 * and onDestroyView destroys it.
 */
package com.brivavo.boarstar.activity.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.click.BaseFragment
import com.brivavo.boarstar.R
import app.databinding.WebViewBinding
import web.configureWebView

class PrivacyFragment : BaseFragment() {

    lateinit var binding: WebViewBinding

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.fragment_web, group, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This relies on binding having been set in onViewCreated; otherwise the lateinit access
        // throws.
        binding.webView.destroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // bind returns null for a view that is not a data-binding layout, so !! fails at once
        // here.
        binding = DataBindingUtil.bind(view)!!
        binding.webView.configureWebView()
        binding.webView.loadUrl(getString(R.string.privacy_policy))
    }

}
