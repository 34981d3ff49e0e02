/*
 * Success callback for account deletion: it empties the User box in the shared object store, saves
 * the returned LoginResponse as login info, and starts HomeActivity.
 */
package com.brivavo.boarstar.activity.setting

import android.content.Intent
import com.brivavo.boarstar.activity.home.HomeActivity
import com.brivavo.boarstar.data.LoginResponse
import com.brivavo.boarstar.data.User
import app.clicks.BoxStoreHolder
import app.util.AppUtils

class DeleteAccountSuccess(private val fragment: SafetyCenterFragment) :
    (LoginResponse) -> Unit {

    override fun invoke(response: LoginResponse) {
        // drop the stored users, keep the returned login and restart at home
        BoxStoreHolder.boxStore.boxFor(User::class.java).removeAll()
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the response arrives.
        AppUtils.saveLoginInfo(fragment.requireContext(), response)
        // NEW_TASK together with CLEAR_TASK clears the current task, so back cannot return to the
        // settings screens.
        fragment.startActivity(
            Intent(
                fragment.requireContext(),
                HomeActivity::class.java
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

}
