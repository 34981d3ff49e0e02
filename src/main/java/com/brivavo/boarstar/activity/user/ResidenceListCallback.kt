/*
 * Builds an observer that, on success, files each loaded district under its parent id in the
 * shared view model's districts map. It then opens the region picker, whose selection goes to
 * ResidenceSelectCallback.
 */
package com.brivavo.boarstar.activity.user

import com.brivavo.boarstar.data.District
import rx.CallbackMaybeObserver

class ResidenceListCallback(private val fragment: ProfileFragment) : () -> CallbackMaybeObserver<List<District>> {

    override fun invoke(): CallbackMaybeObserver<List<District>> {
        return CallbackMaybeObserver<List<District>>().apply {
            setSuccessCallback {
                // Group the loaded districts by their parent id
                for (node in it)
                    with(fragment.viewModel) {
                        (districts[node.parentId] ?: ArrayList<District?>().also {
                            districts.put(node.parentId, it)
                        }).add(node)
                    }
                RegionWheelFragment.show(fragment.childFragmentManager,
                        ResidenceSelectCallback(fragment))
            }
        }
    }

}
