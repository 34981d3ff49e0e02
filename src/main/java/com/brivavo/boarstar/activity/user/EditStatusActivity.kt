/*
 * Edits the signed-in user's slogan, following the same path as the resume editor. onCreate reads
 * the stored user for AppUtils.getUserId from the object box into user and shows its slogan.
 * Saving sends non-empty text with updateProfile. A successful response's slogan is copied into
 * the local user, stored with box.put, and the activity finishes. A failure is shown as a toast
 * and leaves the screen open.
 */
package com.brivavo.boarstar.activity.user

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.click.BaseActivity
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.data.User_
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.util.AppUtils
import app.databinding.AppBarSearchBinding
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import app.clicks.BoxStoreHolder

class EditStatusActivity : BaseActivity() {

    companion object {
        const val toastDuration = Toast.LENGTH_SHORT
    }

    /**
     * Used both to load the user on create and to persist the new slogan after the server accepts
     * it.
     */
    val box = BoxStoreHolder.boxStore.boxFor(User::class.java)

    /**
     * Stays null if no stored record has the current id; every later use goes through ?. so that
     * case only skips the local update.
     */
    var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = (DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_edit_status) as AppBarSearchBinding)

        setupToolbar()

        box.query().equal(User_.id, AppUtils.getUserId(this)).build().findFirst().also {user = it}

        binding.searchInput.setText(user?.slogan)
    }

    lateinit var binding: AppBarSearchBinding

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.save -> {
                AppUtils.hideKeyboard(this)

                // An empty field sends no request, but true is still returned so the menu item
                // counts as handled.
                binding.searchInput.text?.toString()?.also {
                    if (it.isNotEmpty()) {
                        // Each save gets its own distributor bound to this activity's lifecycle.
                        val distribute = LifecycleDistributor(this, null, 1, null, null)

                        val args = mapOf("slogan" to it)
                        ServiceHubRepository.getInstance().updateProfile(distribute, args) {
                            CallbackMaybeObserver<User>().apply {
                                setSuccessCallback {
                                    // it here is the response User, so the slogan saved locally is
                                    // the server's value rather than the text typed.
                                    user?.slogan = it.slogan

                                    user?.also { box.put(it) }

                                    finish()
                                }
                                setErrorCallback {
                                    // Falls back to toString when the exception carries no
                                    // message.
                                    showToast(it.message ?: it.toString())
                                }
                            }
                        }
                    }
                }
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
