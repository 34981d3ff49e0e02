package com.brivavo.buyinhand.activity

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.brivavo.boarstar.R
import com.brivavo.buyinhand.activity.note.BrowseMediaActivity
import com.brivavo.buyinhand.callback.ViewCallback
import com.brivavo.buyinhand.data.User
import com.brivavo.buyinhand.util.ext.currentUserId
import com.brivavo.buyinhand.util.ext.isLoggedIn

/** The publish button: a logged-in user with no upload running picks the new note's media. */
class PublishClickListener(private val activity: HomeActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        BrowseMediaActivity.launch(activity) { activity.showToast(R.string.publishing) }
    }
}

/** Installs the downloaded release when DownloadManager reports it complete. */
class DownloadReceiver(private val activity: HomeActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) activity.installApk()
    }
}

/** Shows the logged-in user's name at the top of the drawer. */
class DataCallback(private val activity: HomeActivity) : ViewCallback {
    override fun onSuccess(data: Any) {
        if (data is User && data.name.isNotEmpty()) {
            activity.findViewById<TextView>(R.id.menuProfile)!!.text = data.name
        }
    }
}

/** The drawer's menu: profile, orders, favourites, addresses and customer service. */
class DrawerClickListener(private val activity: HomeActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!isLoggedIn(activity) && view.id != R.id.menuService) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            return
        }
        val target = when (view.id) {
            R.id.menuProfile, R.id.menuFavorites -> "com.brivavo.buyinhand.activity.user.UserIndexActivity"
            R.id.menuOrders -> "com.brivavo.buyinhand.activity.user.order.IndexActivity"
            R.id.menuAddress -> "com.brivavo.buyinhand.activity.user.address.IndexActivity"
            else -> "com.brivavo.buyinhand.activity.CustomerServiceActivity"
        }
        activity.startActivity(Intent().setClassName(activity, target).putExtra("MW_EXTRA_2", currentUserId(activity)))
    }
}

/** The drawer's toggle: opens a closed drawer, closes an open one (as back does). */
class DrawerOpenListener(private val activity: HomeActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (activity.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawer)!!.isDrawerOpen(androidx.core.view.GravityCompat.START)) {
            activity.onBackPressed()
        } else {
            activity.openDrawer()
        }
    }
}

/** Closes the category guide. */
class CategoryClickListener(private val activity: HomeActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        view.visibility = View.GONE
    }
}

/** Closes the hunter guide. */
class HunterClickListener(private val activity: HomeActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        view.visibility = View.GONE
    }
}

/** Closes the center guide. */
class CenterClickListener(private val activity: HomeActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        view.visibility = View.GONE
    }
}
