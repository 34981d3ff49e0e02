/*
 * On a successful share, posts a PunSharedEvent, removes the fragment's current manuscript from
 * its box when one is set, then navigates to the share destination built from response.share.
 */
package com.brivavo.boarstar.activity.pun

import androidx.navigation.fragment.NavHostFragment
import org.greenrobot.eventbus.EventBus
import com.brivavo.boarstar.data.Pun
import app.event.PunSharedEvent
import app.landing.ActionCreateToShare

class PunShareResponseHandler(private val fragment: CreatePunFragment) : (Pun) -> Unit {

    override fun invoke(response: Pun) {
        EventBus.getDefault().post(PunSharedEvent())
        // A published draft is no longer needed, as PublishService drops a published show's.
        fragment.viewModel.manuscript?.let { fragment.manuscriptBox.remove(it.id) }
        val action = ActionCreateToShare(response.share!!, null)
        NavHostFragment.findNavController(fragment).navigate(action)
    }

}
