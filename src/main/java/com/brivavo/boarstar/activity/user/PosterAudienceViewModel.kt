/*
 * Loads the poster images for one page id in two modes. refresh asks the repository with no cursor
 * and replaces the list. loadMore passes the sortId of the last loaded image and appends. Both
 * read lifecycleOwner, images and lastImage from PosterListViewModel.
 */
package com.brivavo.boarstar.activity.user

import app.collecting.PosterListViewModel
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import com.brivavo.boarstar.data.ImageResponse
import com.brivavo.boarstar.repository.ServiceHubRepository

class PosterAudienceViewModel : PosterListViewModel() {

    /**
     * Starts at 0 until a caller assigns it.
     */
    var pageId: Long = 0

    /**
     * pageId is sent with every request; loadMore also sends the last image's sortId.
     */
    override fun refresh() {
        val distribute = LifecycleDistributor(lifecycleOwner)
        val serviceHub = ServiceHubRepository.getInstance()
        serviceHub.posters(distribute, pageId, null) {
            val observer = CallbackMaybeObserver<ImageResponse>(pageIndex)
            observer.setSuccessCallback { response ->
                response.images?.let {
                    // A response with a null images list leaves the current images as they are,
                    // and emptyFlag then reflects that old list.
                    images.clear()
                    images.addAll(it)
                }
                emptyFlag.set(images.isEmpty())
            }
            observer
        }
    }

    override fun loadMore() {
        val distribute = LifecycleDistributor(lifecycleOwner)
        val serviceHub = ServiceHubRepository.getInstance()
        // If no image is loaded yet, lastImage is null and so is the cursor, making the same
        // request as refresh, but the results are appended instead of replacing the list.
        serviceHub.posters(distribute, pageId, lastImage?.sortId) {
            val observer = CallbackMaybeObserver<ImageResponse>(pageSize)
            observer.setSuccessCallback { response ->
                response.images?.let { images.addAll(it) }
            }
            observer
        }
    }
}
