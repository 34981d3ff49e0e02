/*
 * Serves as the entry screen. It shows a privacy consent panel until consent is stored in the
 * "BoarStar" preferences, and meanwhile asks ServiceHubRepository.pun for a Gag. The 1.5 s timer,
 * both pun callbacks and the agree button each call navigateNext. That method moves on only once
 * privacyAccepted is true: it opens GagTransitionActivity when a Gag arrived and HomeActivity
 * otherwise, then finishes. The gag and privacyAccepted fields are the state these paths share, so
 * each must be set before navigateNext runs.
 */
package com.brivavo.boarstar.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import com.google.android.material.button.MaterialButton
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.gag.GagTransitionActivity
import com.brivavo.boarstar.activity.home.HomeActivity
import com.brivavo.boarstar.activity.web.WebActivity
import com.brivavo.boarstar.data.Gag
import com.brivavo.boarstar.repository.ServiceHubRepository

// Looks up a view of the inflated layout and fails like a generated view binding when it is missing
private fun <T : View> View.findRequiredView(id: Int): T =
        findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

class LaunchActivity : AppCompatActivity() {
    // Handles both consent buttons by index. 0 (agree) stores the flag and navigates, 1 (disagree)
    // closes the screen, and any other index throws NullPointerException.
    private class ChoiceListener(private val index: Int, private val target: Any) : View.OnClickListener {
        override fun onClick(view: View) {
            when (index) {
                0 -> {
                    target as LaunchActivity

                    // Writes the same file and key that onCreate reads, so the panel stays hidden
                    // on later launches.
                    val sharedPreferences = target.getSharedPreferences("BoarStar", Context.MODE_PRIVATE)
                    sharedPreferences.edit {
                        putBoolean("Privacy", true)
                    }
                    // The in-memory flag is set too, because navigateNext checks this field, not
                    // the preferences.
                    target.privacyAccepted = true

                    navigateNext(target)
                }

                1 -> {
                    target as LaunchActivity
                    target.finish()
                }

                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    // Set only by the pun success callback. While it is still null, navigation goes to
    // HomeActivity.
    var gag: Gag? = null
    var privacyAccepted = false

    var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val sharedPreferences = getSharedPreferences("BoarStar", Context.MODE_PRIVATE)
        privacyAccepted = sharedPreferences.getBoolean("Privacy", false)

        val view = layoutInflater.inflate(R.layout.activity_launch, null, false)
        val btnAgree = view.findRequiredView<MaterialButton>(R.id.btnAgree)
        val btnDisagree = view.findRequiredView<MaterialButton>(R.id.btnDisagree)
        val linear = view.findRequiredView<LinearLayout>(R.id.linear)
        val txtContent = view.findRequiredView<TextView>(R.id.txtContent)

        setContentView(view as ConstraintLayout)

        // The panel appears only before consent. Once consent is given, no spans or listeners are
        // set, and only the timer or a repository callback leads on.
        linear.visibility = if (privacyAccepted) View.GONE else View.VISIBLE

        if (!privacyAccepted) {
            val privacyColor = Color.parseColor("#6380CE")

            val spannableStringBuilder = SpannableStringBuilder(getString(R.string.app_declare))

            val privacyPolicy = getString(R.string.privacy_policy)

            val privacyPolicySpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebActivity.start(this@LaunchActivity, privacyPolicy)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = privacyColor
                    ds.isUnderlineText = false
                }
            }

            // Offsets 49–55 and 262–268 are fixed character positions in R.string.app_declare, so
            // editing that text means moving them. A string shorter than an end offset makes
            // setSpan throw IndexOutOfBoundsException. Both spans open privacy_policy.
            spannableStringBuilder.setSpan(privacyPolicySpan, 49, 55, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            spannableStringBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebActivity.start(this@LaunchActivity, privacyPolicy)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = privacyColor
                    ds.isUnderlineText = false
                }
            }, 262, 268, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            txtContent.text = spannableStringBuilder
            // A zero highlight keeps a pressed link from being tinted. LinkMovementMethod is what
            // routes taps to the ClickableSpans.
            txtContent.highlightColor = 0x00000000
            txtContent.movementMethod = LinkMovementMethod.getInstance()

            btnAgree.setOnClickListener(ChoiceListener(0, this))

            btnDisagree.setOnClickListener(ChoiceListener(1, this))
        }

        // Acts as a fallback after 1500 ms. onTick does nothing, and onFinish takes effect only if
        // consent was already given.
        countDownTimer = object : CountDownTimer(1500, 1000) {
            override fun onTick(l: Long) {}
            override fun onFinish() {
                navigateNext(this@LaunchActivity)
            }
        }.apply {
            start()
        }

        val distribute = LifecycleDistributor(this, null, 1, null, null)

        // Both callbacks cancel the timer before navigating. If the call completes without a
        // value, gag stays null and the user goes to HomeActivity.
        ServiceHubRepository.getInstance().pun(distribute) {
            CallbackMaybeObserver<Gag>(null, this).apply {
                setCompleteCallback {
                    countDownTimer?.cancel()

                    navigateNext(this@LaunchActivity)
                }
                setSuccessCallback {
                    gag = it as Gag

                    countDownTimer?.cancel()

                    navigateNext(this@LaunchActivity)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops a pending onFinish from calling navigateNext after the activity is gone.
        countDownTimer?.cancel()
    }

    companion object {
        /**
         * Does nothing without consent. Otherwise it passes gag as a Parcelable under "BS_EXTRA_1"
         * to GagTransitionActivity, or opens HomeActivity, and then finishes this activity either
         * way.
         */
        @JvmStatic
        fun navigateNext(activity: LaunchActivity) {
            if (activity.privacyAccepted) {
                activity.gag?.let { gag ->
                    val intent = Intent(activity, GagTransitionActivity::class.java)

                    val bundle = Bundle()
                    bundle.putParcelable("BS_EXTRA_1", gag)

                    intent.putExtras(bundle)

                    activity.startActivity(intent)
                } ?: kotlin.run {
                    val intent = Intent(activity, HomeActivity::class.java)

                    activity.startActivity(intent)
                }

                activity.finish()
            }
        }
    }
}
