/*
 * Share dialog for a topic, requesting with type "topic"; callers set the id arguments themselves,
 * as this class has no showShare helper.
 */
package app.click

import com.brivavo.boarstar.data.ApiResponse
import com.brivavo.boarstar.data.ShareResponse
import io.reactivex.rxjava3.core.Maybe

class TopicShareFragment : ShareFragment2() {

    override val shareType = "topic"

    override fun fetchShareResponse(): Maybe<ApiResponse<ShareResponse>> {
        return apiService.getShare(shareType, contentId)
    }

}
