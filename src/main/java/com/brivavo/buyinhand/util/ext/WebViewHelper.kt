package com.brivavo.buyinhand.util.ext

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient

/** Sets a web view up for BuyInHand's pages: scripts and storage on, links kept inside the view. */
object WebViewHelper {
    @SuppressLint("SetJavaScriptEnabled")
    @JvmStatic
    fun setup(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
    }
}
