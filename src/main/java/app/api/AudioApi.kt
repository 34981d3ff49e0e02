/*
 * Retrofit builds the implementation from these declarations: each {id} segment is filled from the
 * Long argument, and each call comes back as an RxJava Maybe holding an ApiResponse.
 */
package app.api

import com.brivavo.boarstar.data.Album
import com.brivavo.boarstar.data.ApiResponse
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.data.MediaListResponse
import io.reactivex.rxjava3.core.Maybe
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The audio module's calls: an album, its tracks, subscribing to it, one track, the listening history. */
interface AudioApi {
    @GET("v2/album/{id}")
    fun getAlbum(@Path("id") id: Long): Maybe<ApiResponse<Album>>

    @GET("v2/album/{id}/audios")
    fun getAlbumAudios(@Path("id") id: Long): Maybe<ApiResponse<MediaListResponse>>

    /**
     * Subscribing and unsubscribing share this path and differ only in the HTTP method, POST here
     * and DELETE below; reading and clearing the history pair up the same way.
     */
    @POST("v2/album/{id}/subscribe")
    fun subscribeAlbum(@Path("id") id: Long): Maybe<ApiResponse<Empty>>

    @DELETE("v2/album/{id}/subscribe")
    fun unsubscribeAlbum(@Path("id") id: Long): Maybe<ApiResponse<Empty>>

    @GET("v2/audio/{id}")
    fun getAudio(@Path("id") id: Long): Maybe<ApiResponse<MediaListResponse>>

    @GET("v2/my/audio/history")
    fun getAudioHistory(): Maybe<ApiResponse<MediaListResponse>>

    @DELETE("v2/my/audio/history")
    fun clearAudioHistory(): Maybe<ApiResponse<Empty>>
}
