/*
 * Edits the signed-in user's resume. onCreate looks up the user whose id AppUtils.getUserId
 * returns in the local object box and fills the input with that user's resume. The save item sends
 * non-empty text through ServiceHubRepository.updateProfile. On success, the resume from the
 * server's response is copied into the local user, written back with box.put, and the activity
 * finishes. On error, the message is shown as a toast and the screen stays open.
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
import app.databinding.BaseToolbarBinding
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import app.clicks.BoxStoreHolder

class EditResumeActivity : BaseActivity() {

    companion object {
        const val toastDuration = Toast.LENGTH_SHORT
    }

    /**
     * The same box reads the user in onCreate and writes the updated copy after a successful save.
     */
    val box = BoxStoreHolder.boxStore.boxFor(User::class.java)

    /**
     * Null when no stored user matches the id, in which case the input starts empty and a
     * successful save changes nothing locally.
     */
    var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = (DataBindingUtil.setContentView<ViewDataBinding>(
            this, R.layout.activity_edit_resume
        ) as BaseToolbarBinding)

        setupToolbar()

        box.query().equal(User_.id, AppUtils.getUserId(this)).build().findFirst().also {
            user = it
        }

        binding.inputSearch.setText(user?.resume)
    }

    lateinit var binding: BaseToolbarBinding

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.save -> {
                AppUtils.hideKeyboard(this)

                // With empty text nothing is sent and the screen stays open, yet the item is still
                // reported as handled.
                binding.inputSearch.text?.toString()?.also {
                    if (it.isNotEmpty()) {
                        // A new distributor is made for each save, bound to this activity.
                        val distribute = LifecycleDistributor(this, null, 1, null, null)

                        val args = mapOf("resume" to it)
                        ServiceHubRepository.getInstance().updateProfile(distribute, args) {
                            CallbackMaybeObserver<User>().apply {
                                setSuccessCallback {
                                    // In this callback it is the User returned by the server, not
                                    // the typed text, so the local copy keeps whatever resume the
                                    // server sent back.
                                    user?.resume = it.resume

                                    user?.also { box.put(it) }

                                    finish()
                                }
                                setErrorCallback {
                                    // Uses the exception's toString when it has no message, so the
                                    // toast is never blank.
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
