/*
 * Share sheet for a joke: showShare packs the content and author ids into the arguments that
 * ShareFragment2 reads, and the share link is requested with type "joke".
 */
package app.click

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivavo.boarstar.data.ApiResponse
import com.brivavo.boarstar.data.ShareResponse
import io.reactivex.rxjava3.core.Maybe

class JokeShareFragment : ShareFragment2() {

    companion object {
        fun showShare(manager: FragmentManager, contentId: Long, userId: Long) {
            JokeShareFragment().apply {
                arguments = Bundle().apply {
                    putLong("BS_EXTRA_1", contentId)
                    putLong("BS_EXTRA_2", userId)
                }
            }.show(manager, "SharePun")
        }
    }

    override val shareType = "joke"

    override fun fetchShareResponse(): Maybe<ApiResponse<ShareResponse>> {
        // Uses contentId as set from the arguments in onViewCreated; before that it is still -1.
        return apiService.getShare(shareType, contentId)
    }

}
