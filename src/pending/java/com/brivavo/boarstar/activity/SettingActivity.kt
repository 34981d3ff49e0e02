/*
 * Shows the settings list and handles taps on its rows. Four rows open other screens, and the
 * logout row calls ServiceHubRepository.logout. The activity itself is the one click listener for
 * all rows and picks the action by view id. After logout, all local User records are removed, the
 * repository's LoginResponse replaces the stored login, and HomeActivity starts on a cleared task.
 */
package com.brivavo.boarstar.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.clicks.BoxStoreHolder
import app.click.BaseActivity
import app.main.core.databinding.ActivitySettingBinding
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import app.support.kotlin.ext.isLoggedIn
import app.support.kotlin.ext.saveLogin
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.about.AboutUsActivity
import com.brivavo.boarstar.activity.home.HomeActivity
import com.brivavo.boarstar.activity.user.BlacklistActivity
import com.brivavo.boarstar.data.LoginResponse
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.repository.ServiceHubRepository

class SettingActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // DataBindingUtil both inflates and sets the content view, so binding is ready before the
        // listeners below are attached.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting)

        setupToolbar()

        binding.txtLogout.run {
            // Logout is hidden for users who are not logged in. Its listener is still attached,
            // but a GONE view receives no taps.
            visibility = if (!this@SettingActivity.isLoggedIn())
                View.GONE
            else
                View.VISIBLE
        }
        binding.txtSound.setOnClickListener(this)
        binding.txtBlacklist.setOnClickListener(this)
        binding.txtAbout.setOnClickListener(this)
        binding.txtLogout.setOnClickListener(this)
        binding.txtSafety.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view, or any id not listed here, falls through with no action.
        when (v?.id) {
            R.id.txt_sound -> {
                val intent = Intent(this, SoundActivity::class.java)

                startActivity(intent)
            }

            R.id.txt_blacklist -> {
                val intent = Intent(this, BlacklistActivity::class.java)

                startActivity(intent)
            }

            R.id.txtAbout -> {
                val intent = Intent(this, AboutUsActivity::class.java)

                startActivity(intent)
            }

            R.id.txtSafety -> {
                Intent(this, SafetyCenterActivity::class.java)
                        .also {
                            startActivity(it)
                        }
            }

            R.id.txtLogout -> {
                logout()
            }
        }
    }

    private fun logout() {
        val distribute = LifecycleDistributor(activity(), null, 1, null, null)

        ServiceHubRepository.getInstance().logout(distribute) {
            CallbackMaybeObserver<LoginResponse>().apply {
                authenticated {
                    it as LoginResponse

                    // User records are removed before the new login response is saved.
                    BoxStoreHolder.boxStore.boxFor(User::class.java).removeAll()

                    this@SettingActivity.saveLogin(it)

                    Intent(activity(), HomeActivity::class.java)
                            .apply {
                                // Clearing the task leaves HomeActivity as the only screen, so
                                // Back cannot reach screens from the ended session.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            }.also { intent ->
                                startActivity(intent)
                            }
                }
            }
        }
    }
}
