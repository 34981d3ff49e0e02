package share

import com.brivavo.boarstar.activity.utils.SocialShareFragment
import com.brivavo.boarstar.data.ApiResponse
import com.brivavo.boarstar.data.ShareResponse
import com.brivavo.boarstar.infrastructure.exceptions.ApiException
import com.sina.weibo.sdk.api.WebpageObject
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function

/**
 * Turns the share answer into the Weibo web page the fragment shares: code 0 with data gives the
 * page, code 0 without data nothing, another code an ApiException.
 */
class WeiboShareMapper(private val fragment: SocialShareFragment) :
    Function<ApiResponse<ShareResponse>, MaybeSource<WebpageObject>> {

    override fun apply(response: ApiResponse<ShareResponse>): MaybeSource<WebpageObject> =
        if (response.code == 0) {
            response.result?.data?.let { Maybe.just(fragment.buildWebpageObject(it.share)) } ?: Maybe.empty()
        } else Maybe.error(ApiException(response.code, response.message))
}
