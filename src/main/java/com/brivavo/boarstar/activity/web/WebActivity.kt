/*
 * Hosts one WebView page. Its address comes from the intent extra "BS_EXTRA_1", or else from the
 * url field's default. onCreate binds the layout, sets up the toolbar and the WebView, picks the
 * address, then loads it with the headers from extraHeaders, which subclasses can override. Page
 * titles update the screen title except in WebAuthActivity. Back steps through the WebView history
 * first, and the WebView is destroyed along with the activity.
 */
package com.brivavo.boarstar.activity.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import app.databinding.WebBinding
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.SocialActivity
import web.configureWebView

open class WebActivity : SocialActivity() {

    lateinit var binding: WebBinding
    var url: String = "https://www.home.example"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web)
        setupToolbar()
        binding.webView.configureWebView()
        // getString returns the current url when the key is absent, so a missing extra keeps the
        // default address.
        intent.extras?.let {
            url = it.getString("BS_EXTRA_1", url)
        }
        binding.webView.apply {
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    if (this@WebActivity !is WebAuthActivity) {
                        host.setTitle(title)
                    }
                }
            }
            // extraHeaders is read here, once per load, so an override's getter runs at this
            // moment.
            loadUrl(this@WebActivity.url, extraHeaders)
        }
    }

    open val extraHeaders: Map<String, String>
        get() = emptyMap()

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.destroy()
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        @JvmStatic
        fun start(from: Context, url: String) {
            val intent = Intent(from, WebActivity::class.java)
            val args = Bundle()
            args.putString("BS_EXTRA_1", url)
            intent.putExtras(args)
            from.startActivity(intent)
        }
    }
}
