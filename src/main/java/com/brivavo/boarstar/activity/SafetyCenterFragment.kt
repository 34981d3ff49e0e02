/*
 * Offers account deletion behind a confirmation dialog. Confirming calls
 * ServiceHubRepository.deleteAccount with an observer built by HandleDelete. On success, the local
 * User records are wiped, the returned LoginResponse is saved and HomeActivity restarts as a fresh
 * task; on failure, the error message is shown as a toast. binding is filled in onCreateView and
 * read in onViewCreated, which the fragment lifecycle calls in that order.
 */
package com.brivavo.boarstar.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.clicks.BoxStoreHolder
import app.util.AppUtils
import app.click.BaseFragment
import app.main.core.databinding.FragmentSafetyCenterBinding
import rx.LifecycleDistributor
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.home.HomeActivity
import com.brivavo.boarstar.data.LoginResponse
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import com.brivavo.boarstar.repository.ServiceHubRepository

class SafetyCenterFragment : BaseFragment() {
    companion object {
        const val defaultValue = 0
    }

    /**
     * Builds a new SimpleMaybeObserver on each invocation. Its callbacks use requireContext, which
     * throws IllegalStateException if the fragment is detached when the result arrives.
     */
    private class HandleDelete(private val fragment: SafetyCenterFragment) : () -> SimpleMaybeObserver<LoginResponse> {
        override operator fun invoke(): SimpleMaybeObserver<LoginResponse> {
            val observer = SimpleMaybeObserver<LoginResponse>()

            observer.successCallback = {
                BoxStoreHolder.boxStore.boxFor(User::class.java).removeAll()

                AppUtils.saveLoginInfo(fragment.requireContext(), it)

                Intent(fragment.requireContext(), HomeActivity::class.java)
                        .apply {
                            // NEW_TASK together with CLEAR_TASK drops every activity in the
                            // current task, so Back cannot return to screens of the deleted
                            // account.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }.also { intent ->
                            fragment.startActivity(intent)
                        }
            }

            // Falls back to R.string.unknown_error when the throwable carries no message.
            observer.errorCallback = {
                val message = it.message ?: fragment.getString(R.string.unknown_error)

                fragment.showToast(message)
            }

            return observer
        }
    }

    lateinit var binding: FragmentSafetyCenterBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentBinding = FragmentSafetyCenterBinding.inflate(inflater, container, false)
        binding = fragmentBinding

        return fragmentBinding.root
    }

    private fun handleDelete() {
        ServiceHubRepository.getInstance().deleteAccount(LifecycleDistributor(this, null, 1, null, null), HandleDelete(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            txtDeleteAccount.setOnClickListener {
                val builder = AlertDialog.Builder(requireContext())

                builder.setTitle(R.string.tips_delete_account_title)
                builder.setMessage(R.string.tips_delete_account_content)
                builder.setNegativeButton(R.string.cancel, null)
                // Only the confirm button triggers deletion. Cancel has no listener and just
                // dismisses the dialog.
                builder.setPositiveButton(R.string.confirm) { _, _ -> handleDelete() }

                builder.show()
            }
        }
    }
}
