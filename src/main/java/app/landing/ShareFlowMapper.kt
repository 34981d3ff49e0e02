/*
 * Adapts values inside RxJava chains for the sharing flow, with one apply that switches on kind
 * and casts target and input to match. Share data becomes a Maybe holding a Weibo WebpageObject
 * with a JPEG thumbnail. Throwables become a Maybe error of the app's own exception types. Refresh
 * errors become either a short Flowable timer that triggers a retry or a Flowable error. Input of
 * the wrong type fails with ClassCastException.
 */
package app.landing

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.pun.ShareFragment
import com.brivavo.boarstar.activity.utils.SocialShareFragment
import com.brivavo.boarstar.data.Share
import com.brivavo.boarstar.infrastructure.exceptions.ApiException
import com.brivavo.boarstar.infrastructure.exceptions.AppException
import com.brivavo.boarstar.infrastructure.exceptions.NetworkException
import com.brivavo.boarstar.infrastructure.exceptions.RefreshException
import com.brivavo.boarstar.infrastructure.exceptions.UnknownException
import com.sina.weibo.sdk.api.WebpageObject
import com.squareup.moshi.JsonDataException
import io.reactivex.rxjava3.internal.operators.flowable.FlowableError
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.flowable.FlowableTimer
import java.io.ByteArrayOutputStream
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.max
import app.clicks.ErrorResumeFunction
import app.rx.GroupByDateOperator
import io.reactivex.rxjava3.internal.operators.maybe.MaybeError
import io.reactivex.rxjava3.internal.operators.maybe.MaybeJust
import retrofit2.HttpException
import io.reactivex.rxjava3.schedulers.Schedulers
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget

/**
 * Shared mapper whose behaviour depends on [kind]:
 * 0 turns a [Share] into a webpage object, 1 lets a [SocialShareFragment] build it,
 * 2 converts a throwable into an app failure and 3 schedules a retry after a refresh error.
 */
class ShareFlowMapper : Function<Any, Any> {

    /**
     * Set once by the constructor that was called and never changed afterwards.
     */
    val kind: Int
    /**
     * Matches kind: a ShareFragment, an ErrorResumeFunction or a GroupByDateOperator.
     */
    val target: Any

    constructor(fragment: ShareFragment) {
        kind = 0
        target = fragment
    }

    constructor(mapper: ErrorResumeFunction) {
        kind = 2
        target = mapper
    }

    constructor(retryOperator: GroupByDateOperator<*>) {
        kind = 3
        target = retryOperator
    }

    override fun apply(input: Any): Any {
        return when (kind) {
            0 -> {
                val fragment = target as ShareFragment
                val shared = input as Share
                // URLs longer than 255 characters keep only their first 255, so a 300 character
                // URL keeps characters 0 to 254.
                val url = if (shared.url.length > 255) shared.url.substring(0, 255) else shared.url

                val webpage = WebpageObject().apply {
                    title = shared.title
                    description = shared.description
                    actionUrl = url

                    identify = UUID.randomUUID().toString()
                    defaultText = shared.title

                    // Keeps the Glide request so it can be cleared afterwards, including when get
                    // throws after submit has already run.
                    var cover: FutureTarget<*>? = null
                    try {
                        // get blocks the calling thread until Glide has loaded the image or
                        // failed.
                        val bitmap = Glide.with(fragment.requireActivity())
                                .asBitmap().load(shared.uri()).submit().also { cover = it }.get()
                        try {
                            val baos = ByteArrayOutputStream()
                            // The image is encoded as JPEG at quality 85. If encoding throws,
                            // thumbData stays unset and the webpage is still returned.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos)
                            thumbData = baos.toByteArray()
                            baos.close()
                        } catch (throwable: Exception) {
                        }
                    } catch (throwable: Exception) {
                        // the shared image could not be loaded, use the launcher icon as thumbnail
                        val defaultBitmap = BitmapFactory.decodeResource(fragment.resources, R.mipmap.ic_launcher)
                        try {
                            val baos = ByteArrayOutputStream()
                            defaultBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos)
                            thumbData = baos.toByteArray()
                            baos.close()
                        } catch (throwable: Exception) {
                        }
                    }
                    // Releases the Glide request after either path.
                    cover?.let { Glide.with(fragment.requireActivity()).clear(it) }
                }

                MaybeJust(webpage)
            }
            1 -> {
                val fragment = target as SocialShareFragment
                val webpage = fragment.buildWebpageObject(input as Share)
                MaybeJust(webpage)
            }
            2 -> {
                val error = input as Throwable
                // Unknown host, connection and HTTP errors are all reported as NetworkException
                // with the network error message.
                if (error !is UnknownHostException && error !is ConnectException && error !is HttpException) {
                    // Parse failures become AppException with the parse error message,
                    // ApiException passes through unchanged, and anything else is wrapped in
                    // UnknownException.
                    when (error) {
                        is JsonDataException -> MaybeError<Any>(AppException(R.string.parse_error, error))
                        is ApiException -> MaybeError<Any>(error)
                        else -> MaybeError<Any>(UnknownException(error))
                    }
                } else {
                    MaybeError<Any>(NetworkException(R.string.network_error, error))
                }
            }
            else -> {
                val retryOperator = target as GroupByDateOperator<*>
                val error = input as Throwable
                // Only a RefreshException retries, and only while retryCount is below maxRetries.
                // With maxRetries 3, the fourth RefreshException is passed on as an error.
                if (error is RefreshException && retryOperator.retryCount < retryOperator.maxRetries) {
                    // The count lives on the operator, so every mapper built with that operator
                    // shares it, and it is not reset here.
                    retryOperator.retryCount++
                    FlowableTimer(max(0L, 10L), TimeUnit.MILLISECONDS, Schedulers.computation())
                } else {
                    // Ends the retries by re-emitting the original error.
                    FlowableError<Any>(Functions.justSupplier(error))
                }
            }
        }
    }

}
