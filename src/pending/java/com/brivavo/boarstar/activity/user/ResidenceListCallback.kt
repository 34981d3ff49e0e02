package com.brivavo.boarstar.activity.user

import com.brivavo.boarstar.data.District
import reactive.CallbackMaybeObserver

/**
 * On success, groups the loaded districts into viewModel.nodes by parentId, then opens the region
 * picker.
 */
class ResidenceListCallback(private val fragment: ProfileFragment) : () -> CallbackMaybeObserver<Any?> {

    override fun invoke(): CallbackMaybeObserver<Any?> {
        return CallbackMaybeObserver<Any?>().apply {
            setSuccessCallback {
                // Group the loaded districts by their parent id
                @Suppress("UNCHECKED_CAST")
                for (node in it as MutableList<District>)
                    with(fragment.viewModel) {
                        // Adds to any list already stored for that parentId rather than replacing
                        // it.
                        nodes.getOrPut(node.parentId) {
                            ArrayList()
                        }.add(node)
                    }
                // Shown only after nodes is filled, so the picker sees the complete grouping.
                RegionWheelFragment.show(fragment.childFragmentManager,
                        ResidenceSelectCallback(fragment))
            }
        }
    }

}
