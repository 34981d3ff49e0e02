package common

import app.rx.FlattenMapper
import com.brivavo.boarstar.data.ApiResponse
import com.brivavo.boarstar.data.UploadResponse
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function

/**
 * Runs an upload made by ProgressListener and unwraps its envelope into the file's path and url.
 */
class UploadFlattener private constructor() : Function<Maybe<*>, MaybeSource<UploadResponse>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(upload: Maybe<*>): MaybeSource<UploadResponse> =
        (upload as Maybe<ApiResponse<UploadResponse>>).flatMap(FlattenMapper())

    companion object {
        @JvmField
        val instance = UploadFlattener()
    }
}
