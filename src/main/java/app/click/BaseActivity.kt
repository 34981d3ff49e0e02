package app.click

import android.graphics.Color
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import app.util.AppUtils
import com.brivavo.boarstar.R

/**
 * Base activity which concerns with behaviour facts on Android system,
 * would be extended for general purpose.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Set in onCreate; reading it earlier throws.
     */
    lateinit var host: AppCompatActivity

    /**
     * Subclasses override this with false to keep the system status bar appearance.
     */
    open var lightStatusBar = true

    /**
     * Initialize compat toolbar
     * Set as support action bar.
     */
    fun setupToolbar(showBack: Boolean = true) {
        // Does nothing when the layout has no toolbar view.
        findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            delegate.setSupportActionBar(toolbar)
            supportActionBar?.apply {
                setDisplayShowTitleEnabled(true)
                // With showBack false, the up arrow stays off.
                if (showBack) {
                    setDisplayHomeAsUpEnabled(true)
                }
            }
        }
    }

    fun showToast(msg: String) = AppUtils.showToast(this, msg)

    /**
     * The support action bar set by setupToolbar, null before that or without a toolbar.
     */
    val toolbarController: ActionBar?
        get() = supportActionBar

    fun hostActivity(): AppCompatActivity = this

    /** Whether the screen shows the audio player's bar (the album page, with its own list, does not). */
    open fun showsPlayerBar(): Boolean = true

    /** Lets the volume keys set the music volume while the screen plays audio. */
    fun initMediaSession() {
        volumeControlStream = AudioManager.STREAM_MUSIC
    }

    fun lifecycleOwner(): LifecycleOwner = this

    /**
     * Lets the content draw behind a transparent status bar; callers pad their top views by the
     * status bar height themselves. The icon colour follows lightStatusBar on resume. The layout's
     * toolbar, if any, becomes the action bar that shows the screen's options menu, with no title
     * the screen doesn't set.
     */
    fun setupStatusBar() {
        window.statusBarColor = Color.TRANSPARENT
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        findViewById<Toolbar>(R.id.toolbar)?.let {
            setupToolbar(showBack = false)
            title = ""
            it.title = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        host = this
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up from the toolbar acts the same as the back key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the status bar appearance is restored after other screens
        // change it; when false, nothing is applied or cleared.
        if (lightStatusBar) {
            // From Android R the window insets controller is used; older versions use the system
            // UI visibility flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.decorView.windowInsetsController?.setSystemBarsAppearance(8, 8)
            } else {
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

}
