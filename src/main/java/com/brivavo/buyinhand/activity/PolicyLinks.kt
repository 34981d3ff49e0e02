package com.brivavo.buyinhand.activity

import android.content.Context
import android.view.View
import android.text.style.ClickableSpan

/** The terms-of-use link of the grant and login texts. */
class TermsClickSpan(private val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) = PrivacyActivity.start(context, true)
}

/** The privacy-policy link of the grant and login texts. */
class PrivacyClickSpan(private val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) = PrivacyActivity.start(context, false)
}

/** About us: the terms-of-use row. */
class TermClickListener(private val context: Context) : View.OnClickListener {
    override fun onClick(v: View) = PrivacyActivity.start(context, true)
}

/** About us: the privacy-policy row. */
class PrivacyClickListener(private val context: Context) : View.OnClickListener {
    override fun onClick(v: View) = PrivacyActivity.start(context, false)
}
