package web

import android.annotation.SuppressLint
import android.webkit.WebSettings
import android.webkit.WebView

/**
 * The settings the policy and introduction pages need before loading: scripts, storage, wide
 * viewport and mixed content, the same set about/WebFragment applies.
 */
@SuppressLint("SetJavaScriptEnabled")
fun WebView.configureWebView() {
    with(settings) {
        javaScriptEnabled = true
        setGeolocationEnabled(true)
        databaseEnabled = true
        domStorageEnabled = true
        useWideViewPort = true
        loadWithOverviewMode = true
        mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
    }
}
