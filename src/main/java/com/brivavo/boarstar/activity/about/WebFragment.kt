/*
 * Shows a WebView that loads the address passed as the "url" navigation argument. The settings are
 * applied in onViewCreated before the page loads. The WebView is destroyed when the fragment's
 * view goes away.
 */
package com.brivavo.boarstar.activity.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import com.brivavo.boarstar.R
import app.click.BaseFragment
import app.databinding.WebViewBinding

class WebFragment : BaseFragment() {
    lateinit var binding : WebViewBinding

    /**
     * navArgs reads the fragment's arguments only on first access, here when loadUrl runs.
     */
    private val args: WebFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web, container, false)
        return this.binding.root
    }

    override fun onViewCreated(view : View, savedInstanceState: Bundle?) {
        with (this.binding.webView.settings) {
            // The app cache (setAppCachePath / setAppCacheEnabled) no longer exists on this API level.
            javaScriptEnabled = true
            setGeolocationEnabled(true)
            databaseEnabled = true
            domStorageEnabled = true
            // Together with loadWithOverviewMode, the page's viewport width is honoured and the
            // page is zoomed out to fit the screen width.
            useWideViewPort = true
            loadWithOverviewMode = true
            // An HTTPS page may not load HTTP subresources.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING)
        }

        this.binding.webView.loadUrl(this.args.url)
    }

    fun clearViewCache() { }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, and the binding still points at the destroyed WebView, so it must not
        // be used again until onCreateView inflates a new one.
        this.binding.webView.destroy()
    }
}
