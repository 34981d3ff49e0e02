package upload

import com.brivavo.boarstar.data.ApiResponse
import com.brivavo.boarstar.data.Show
import io.reactivex.rxjava3.core.Maybe
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Publishing a video once its files are uploaded (the chunk calls are in PostApi).
 */
interface UploadApi {

    @FormUrlEncoded
    @POST("v2/video/create")
    fun publishVideo(@FieldMap body: Map<String, @JvmSuppressWildcards Any>): Maybe<ApiResponse<Show>>
}
