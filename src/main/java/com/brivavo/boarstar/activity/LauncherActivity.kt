/*
 * Runs the launch screen, which shows a privacy consent panel until the user agrees and then opens
 * either a once-per-day gag screen or the home screen. A 1.5-second countdown and a repository
 * request both call proceed(). The request's callbacks cancel the countdown first. proceed() holds
 * navigation back until consent is recorded. Consent and the date the daily gag was last shown
 * live in the "BoarStar" shared preferences.
 */
package com.brivavo.boarstar.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.edit
import androidx.core.view.isVisible
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.gag.GagTransitionActivity
import com.brivavo.boarstar.activity.home.HomeActivity
import com.brivavo.boarstar.activity.web.WebActivity
import com.brivavo.boarstar.data.Gag
import com.brivavo.boarstar.databinding.ActivityLauncherBinding
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.click.BaseActivity
import app.util.AppUtils
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import java.util.Date

class LauncherActivity : BaseActivity() {

    private var splashTimer: CountDownTimer? = null
    /**
     * Set only by the request's success callback; while it is null, proceed() goes straight to the
     * home screen.
     */
    private var pendingGag: Gag? = null
    private var privacyAccepted = false
    /**
     * Becomes true when proceed() runs before consent, so that the agree button knows to call
     * proceed() itself.
     */
    private var waitingForPrivacy = false

    private fun proceed() {
        // Both the timer and the pun callbacks call this; until privacy is accepted it only
        // records that the launcher is ready to move on.
        if (!privacyAccepted) { waitingForPrivacy = true; return }
        // The date becomes a year-month-day string, compared as plain text with the stored value,
        // so any change of calendar day makes the two differ.
        val today = AppUtils.formatDate(Date(), "yyyyMMdd")
        // The daily gag is shown at most once per day
        if (pendingGag != null) {
            val lastDaily = getSharedPreferences("BoarStar", Context.MODE_PRIVATE)
                .getString("Daily", "")
            if (today != lastDaily) {
                // The date is stored before navigating, so a later launch on the same day goes to
                // the home screen even if a gag arrives.
                getSharedPreferences("BoarStar", Context.MODE_PRIVATE)
                    .edit { putString("Daily", today) }
                startActivity(Intent(this, GagTransitionActivity::class.java).apply {
                    putExtras(Bundle().apply { putParcelable("BS_EXTRA_1", pendingGag!!) })
                })
                finish()
                return
            }
        }
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Consent is read once here; later changes come only through the agree button.
        privacyAccepted = getSharedPreferences("BoarStar", Context.MODE_PRIVATE)
            .getBoolean("Privacy", false)
        val binding = ActivityLauncherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.linear.isVisible = !privacyAccepted
        if (!privacyAccepted) {
            binding.btnAgree.setOnClickListener {
                privacyAccepted = true
                getSharedPreferences("BoarStar", Context.MODE_PRIVATE)
                    .edit { putBoolean("Privacy", true) }
                // If the timer and the request have not yet called proceed(), nothing happens
                // here, and their later call navigates.
                if (waitingForPrivacy) proceed()
            }
            binding.btnDisagree.setOnClickListener { finish() }
            val linkColor = Color.parseColor("#6380CE")
            val privacyText = SpannableStringBuilder(getString(R.string.app_declare))
            val termUrl = getString(R.string.term_url)
            val privacyPolicy = getString(R.string.privacy_policy)
            // Clickable links to the terms and the privacy policy inside the declaration text
            privacyText.setSpan(object : ClickableSpan() {
                override fun onClick(v: View) { WebActivity.start(this@LauncherActivity, termUrl) }
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = linkColor; ds.isUnderlineText = false } }, 50, 54, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            privacyText.setSpan(object : ClickableSpan() {
                override fun onClick(v: View) { WebActivity.start(this@LauncherActivity, privacyPolicy) }
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = linkColor; ds.isUnderlineText = false } }, 55, 59, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            privacyText.setSpan(object : ClickableSpan() {
                override fun onClick(v: View) { WebActivity.start(this@LauncherActivity, termUrl) }
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = linkColor; ds.isUnderlineText = false } }, 270, 274, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            privacyText.setSpan(object : ClickableSpan() {
                override fun onClick(v: View) { WebActivity.start(this@LauncherActivity, privacyPolicy) }
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = linkColor; ds.isUnderlineText = false } }, 275, 279, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.txtContent.text = privacyText
            // The transparent highlight hides the tap flash, and LinkMovementMethod is needed for
            // ClickableSpan clicks to register.
            binding.txtContent.highlightColor = Color.TRANSPARENT
            binding.txtContent.movementMethod = LinkMovementMethod.getInstance()
        }
        // Only onFinish matters: it fires once after 1500 ms, and ticks are ignored.
        splashTimer = object : CountDownTimer(1500L, 1000L) {
            override fun onTick(millisUntilFinished: Long) = Unit
            override fun onFinish() { proceed() }
        }.start()
        val lifecycleDistributor = LifecycleDistributor(this, null, 1, null, null)
        ServiceHubRepository.getInstance()
            .pun(lifecycleDistributor) {
                CallbackMaybeObserver<Gag>(null, this).apply {
                // Completing without a gag leaves pendingGag null, so proceed() opens the home
                // screen.
                setCompleteCallback { splashTimer?.cancel(); proceed() }
                // Cancelling the countdown keeps its onFinish from calling proceed() a second time
                // after this one.
                setSuccessCallback { gag -> splashTimer?.cancel(); pendingGag = gag; proceed() }
            }}
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops a pending onFinish from navigating after the activity is
        // destroyed.
        splashTimer?.cancel()
    }
}
