/*
 * Loads a page as WebActivity does, but also sends an ACCEPT-TOKEN header from AppUtils.getToken
 * and leaves the screen title unchanged. Its "more" menu item opens ArticleShareFragment for the
 * article id given at start. Launching through start supplies both the address and the "Article"
 * extra.
 */
package com.brivavo.boarstar.activity.web

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.brivavo.boarstar.R
import app.util.AppUtils
import home.ArticleShareFragment

class WebAuthActivity : WebActivity() {
    override val extraHeaders: Map<String, String>
        get() = mapOf("ACCEPT-TOKEN" to AppUtils.getToken(this))

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.more_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.more -> {
                // A missing extra gives 0, and that 0 is still passed on to the share fragment.
                val article = intent.getLongExtra("Article", 0L)
                val fragment = ArticleShareFragment()
                fragment.arguments = Bundle().apply { putLong("BS_EXTRA_1", article) }
                fragment.show(supportFragmentManager, "Article")
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    companion object {
        // Starts from the fragment when one is given, otherwise from the activity.
        fun start(url: String, article: Long, activity: Activity, from: Fragment? = null) {
            // A fragment that is not attached has a null context, so the activity is used as the
            // context instead.
            Intent(from?.context ?: activity, WebAuthActivity::class.java)
                .apply {
                    putExtra("BS_EXTRA_1", url)
                    putExtra("Article", article)
                }.also {
                    if (from != null) from.startActivity(it) else activity.startActivity(it)
                }
        }
    }
}
