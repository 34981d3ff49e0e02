/*
 * Loads poster pages for the host screen through ServiceHubRepository and keeps a fixed create
 * entry at the head of the list. refresh() sends no cursor and replaces the items with the create
 * entry followed by the returned images. loadMore() sends lastImage?.sortId, or null when there is
 * no last image, and appends the next page.
 */
package com.brivavo.boarstar.activity.user

import com.brivavo.boarstar.data.Image
import com.brivavo.boarstar.data.ImageResponse
import com.brivavo.boarstar.data.WrapImage
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.collecting.PosterListViewModel
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor

class PosterHostViewModel : PosterListViewModel() {

    /**
     * The same instance is placed first on every refresh, so the create entry keeps one identity
     * across reloads.
     */
    val createItem = WrapImage()

    override fun loadMore() {
        ServiceHubRepository.getInstance().posters(
            LifecycleDistributor(lifecycleOwner),
            lastImage?.sortId
        ) {
            CallbackMaybeObserver<ImageResponse>(pageSize).apply {
                setSuccessCallback {
                    // A response with null images adds nothing.
                    it.images?.also { items.addAll(it) }
                }
            }
        }
    }

    override fun refresh() {
        ServiceHubRepository.getInstance().posters(LifecycleDistributor(lifecycleOwner), null) {
            CallbackMaybeObserver<ImageResponse>(pageIndex).apply {
                setSuccessCallback {
                    items.clear()
                    // the create entry always comes first
                    items.addAll(arrayListOf<Image>(createItem).apply {
                        it.images?.also { addAll(it) }
                    })
                    emptyFlag.set(items.isEmpty())
                }
            }
        }
    }
}
