@file:JvmName("ContextExt")

package com.brivavo.buyinhand.util.ext

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * BuyInHand's Context and View helpers. Preferences live in BuyInHand's own private file, apart
 * from BoarStar's "BoarStar" file.
 */
private const val PREFERENCES = "BuyInHand"

private fun Context.preferences() = getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

fun getLong(context: Context, key: String, defaultValue: Long): Long =
        context.preferences().getLong(key, defaultValue)

/** Set by NoteService while it uploads a note. */
fun setServiceRunning(context: Context, running: Boolean) =
        context.preferences().edit().putBoolean("SERVICE_RUNNING", running).apply()

/** True while no upload of NoteService runs, so a new note may be started. */
fun canProceed(context: Context): Boolean = !context.preferences().getBoolean("SERVICE_RUNNING", false)

/** Stores the privacy consent given on the grant screen. */
fun markAgreed(context: Context) = context.preferences().edit().putBoolean("AGREED", true).apply()

fun isAgreed(context: Context): Boolean = context.preferences().getBoolean("AGREED", false)

/** The stored user id, 0 when nobody is logged in. */
val Context.userId: Long
    get() = getLong(this, "USER_ID", 0L)

/** The stored user id for Kotlin callers, where Context's own getUserId() hides [userId]. */
fun currentUserId(context: Context): Long = getLong(context, "USER_ID", 0L)

fun isLoggedIn(context: Context): Boolean = currentUserId(context) > 0

/** The switch that shows the extra home tabs (Hunters, Me and so the drawer); on unless stored off. */
val Context.isSwitchEnabled: Boolean
    get() = preferences().getBoolean("SWITCH", true)

fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

fun getStatusBarHeight(context: Context): Int {
    val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
}

fun getActionBarHeight(context: Context): Int {
    val value = TypedValue()
    return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
        TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
    } else 0
}

/** Counts of 10000 and more are shown in 万 units with one decimal. */
fun formatCount(count: Int): String = when {
    count >= 10000 -> String.format("%.1f万", count / 10000f)
    count > 0 -> count.toString()
    else -> "0"
}

fun fromHtml(text: String): Spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)

/** A vertical list of fixed size without change animations; callers set the adapter. */
fun RecyclerView.setup() {
    layoutManager = LinearLayoutManager(context)
    setHasFixedSize(true)
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}


/** The login token the server gave, empty when nobody is logged in. */
fun getToken(context: Context): String = context.preferences().getString("TOKEN", "").orEmpty()

/** Stores a login: the token for the requests and the user id. */
fun saveLogin(context: Context, token: String, userId: Long) =
        context.preferences().edit().putString("TOKEN", token).putLong("USER_ID", userId).apply()

fun Context.dp(value: Float): Float = dpToPx(this, value)

val Context.statusBarHeight: Int
    @JvmName("statusBarHeightHere") get() = getStatusBarHeight(this)

val Context.isLoggedIn: Boolean
    @JvmName("isLoggedInHere") get() = isLoggedIn(this)
