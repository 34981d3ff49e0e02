/*
 * Loads the page from the BS_EXTRA_1 extra into a configured WebView. It also shows a settle
 * button only when BS_EXTRA_2 is 0, and that button's clicks go to ClickDispatcher. A result
 * coming back as RESULT_OK closes this screen, and any other result goes to the default handling.
 */
package com.brivavo.boarstar.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.click.BaseActivity
import app.clicks.ClickDispatcher
import app.databinding.WebSettleBinding
import web.configureWebView
import com.brivavo.boarstar.R

class AuthenticateIntroduceActivity : BaseActivity() {

    private lateinit var binding: WebSettleBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_authenticate_introduce)
        setupToolbar()
        val bundle = intent.extras
        val status: Int
        val url: String?
        if (bundle == null) {
            // Without extras, status falls back to 0, so the button shows but no page loads.
            status = 0
            url = null
        } else {
            status = bundle.getInt("BS_EXTRA_2", 0)
            url = bundle.getString("BS_EXTRA_1", "")
        }

        val webView = binding.webView
        webView.configureWebView()

        // url is null only when there are no extras. With extras, getString's default keeps it
        // non-null, so loadUrl runs even when BS_EXTRA_1 is absent.
        if (url != null) {
            webView.loadUrl(url)
        }

        val button = binding.settleButton
        // The button is only shown while the status is 0
        button.visibility = if (status == 0) View.VISIBLE else View.GONE
        button.setOnClickListener(ClickDispatcher(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the WebView along with the screen to free its internal state.
        binding.webView.destroy()
    }
}
