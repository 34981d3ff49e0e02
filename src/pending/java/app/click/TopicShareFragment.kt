package app.click

import app.async.ApiCall
import com.brivavo.boarstar.data.ApiResponse
import com.brivavo.boarstar.data.ShareResponse

class TopicShareFragment : ShareFragment2() {

    /**
     * Sent as the share type for topics.
     */
    override val shareType = "topic"

    override fun fetchShareResponse(): ApiCall<ApiResponse<ShareResponse>> {
        // Uses contentId from BS_EXTRA_1, or -1 without arguments.
        return apiService.share(shareType, contentId)
    }

}
