/*
 * Declares Retrofit endpoints for comment likes, search, uploads, banners, topics, reports,
 * feedback, sharing and lookup lists. Like calls come in pairs on one path: likeJokeComment POSTs
 * and unlikeJokeComment DELETEs the same URL, and the video pair does the same. Uploads come in
 * two forms. One is a single multipart post of an image, video or poster. The other is three
 * endpoints under v2/chunk-upload: init takes form fields, and merge takes a key and returns the
 * same UploadResponse as the single uploads.
 */
package app.api

import com.brivavo.boarstar.data.ApiResponse
import com.brivavo.boarstar.data.Banner
import com.brivavo.boarstar.data.ChunkResponse
import com.brivavo.boarstar.data.District
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.data.FeedListResponse
import com.brivavo.boarstar.data.Image
import com.brivavo.boarstar.data.InvitedResponse
import com.brivavo.boarstar.data.PunListResponse
import com.brivavo.boarstar.data.Reason
import com.brivavo.boarstar.data.ShareResponse
import com.brivavo.boarstar.data.ShowListResponse
import com.brivavo.boarstar.data.Topic
import com.brivavo.boarstar.data.TopicListResponse
import com.brivavo.boarstar.data.TrendingSearch
import com.brivavo.boarstar.data.UploadResponse
import com.brivavo.boarstar.data.UserListResponse

import io.reactivex.rxjava3.core.Maybe
import okhttp3.MultipartBody

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every call returns a Maybe wrapping an ApiResponse.
 */
interface PostApi {

    /**
     * The id is typed Any, so any value is accepted, and Retrofit's default conversion turns it
     * into the path segment with toString.
     */
    @POST("v2/joke/comment/{id}/like")
    fun likeJokeComment(@Path("id") commentId: Any): Maybe<ApiResponse<Empty>>

    @DELETE("v2/joke/comment/{id}/like")
    fun unlikeJokeComment(@Path("id") commentId: Any): Maybe<ApiResponse<Empty>>

    @POST("v2/video/comment/{id}/like")
    fun likeVideoComment(@Path("id") commentId: Any): Maybe<ApiResponse<Empty>>

    @DELETE("v2/video/comment/{id}/like")
    fun unlikeVideoComment(@Path("id") commentId: Any): Maybe<ApiResponse<Empty>>

    /**
     * All four search calls share this shape, differing only in path and result type. Each sends
     * keywords and sort_id queries, and a null value leaves that parameter out of the URL.
     */
    @GET("v2/search/video")
    fun searchVideos(
        @Query("keywords") keywords: String?,
        @Query("sort_id") sortId: String?
    ): Maybe<ApiResponse<ShowListResponse>>

    @GET("v2/search/joke")
    fun searchJokes(
        @Query("keywords") keywords: String?,
        @Query("sort_id") sortId: String?
    ): Maybe<ApiResponse<PunListResponse>>

    @GET("v2/search/user")
    fun searchUsers(
        @Query("keywords") keywords: String?,
        @Query("sort_id") sortId: String?
    ): Maybe<ApiResponse<UserListResponse>>

    @GET("v2/search/tops")
    fun getTrendingSearches(): Maybe<ApiResponse<List<TrendingSearch>>>

    /**
     * Each metadata entry becomes a request header rather than a form field. The chunk travels as
     * the only multipart part, and the result carries no payload.
     */
    @Multipart
    @POST("v2/chunk-upload/upload")
    fun uploadChunk(@HeaderMap metadata: Map<String, @JvmSuppressWildcards Any?>,
                    @Part file: MultipartBody.Part): Maybe<ApiResponse<Empty>>

    @FormUrlEncoded
    @POST("v2/chunk-upload/merge")
    fun mergeChunks(@Field("key") key: String): Maybe<ApiResponse<UploadResponse>>

    /**
     * Unlike mergeChunks, init sends an arbitrary field map as the form-encoded body and returns a
     * ChunkResponse.
     */
    @FormUrlEncoded
    @POST("v2/chunk-upload/init")
    fun initChunkUpload(@FieldMap body: Map<String, @JvmSuppressWildcards Any?>): Maybe<ApiResponse<ChunkResponse>>

    @Multipart
    @POST("v2/utils/uploadVideo")
    fun uploadVideo(@Part file: MultipartBody.Part): Maybe<ApiResponse<UploadResponse>>

    @GET("v2/index/banners")
    fun getBanners(): Maybe<ApiResponse<List<Banner>>>

    @GET("v2/topic/{id}")
    fun getTopic(@Path("id") id: Any): Maybe<ApiResponse<Topic>>

    /**
     * type fills the first path segment, so one call serves every content kind whose comments sit
     * under v2/{type}/comment.
     */
    @DELETE("v2/{type}/comment/{id}")
    fun deleteComment(@Path("type") type: String?, @Path("id") id: Any): Maybe<ApiResponse<Empty>>

    @GET("v2/topic/{id}/feeds")
    fun getTopicFeeds(
        @Path("id") topicId: Any,
        @Query("sort_id") sortId: Any?
    ): Maybe<ApiResponse<FeedListResponse>>

    /**
     * Both path segments are filled and the map is encoded as the form body. id is a Long here,
     * while getTopic and deleteComment accept Any.
     */
    @FormUrlEncoded
    @POST("v2/report/{type}/{id}")
    fun reportContent(@Path("type") type: String?,
                      @Path("id") id: Long, @FieldMap body: Map<String, @JvmSuppressWildcards Any?>)
        : Maybe<ApiResponse<Empty>>

    @FormUrlEncoded
    @POST("v2/feedback")
    fun submitFeedback(@Field("content") content: String)
        : Maybe<ApiResponse<Empty>>

    @Multipart
    @POST("v2/utils/uploadImage")
    fun uploadImage(@Part file: MultipartBody.Part): Maybe<ApiResponse<UploadResponse>>

    @Multipart
    @POST("v2/image/poster")
    fun uploadPoster(@Part file: MultipartBody.Part): Maybe<ApiResponse<Image>>

    /**
     * Differs from getBanners in its path and in requiring an integer location query.
     */
    @GET("v2/banners")
    fun getBannersByLocation(@Query("location") location: Int): Maybe<ApiResponse<List<Banner>>>

    @GET("v2/share/{type}/{id}")
    fun getShare(@Path("type") type: String?, @Path("id") id: Long)
        : Maybe<ApiResponse<ShareResponse>>

    @GET("v2/report/rules")
    fun getReportRules(): Maybe<ApiResponse<List<Reason>>>

    @GET("v2/activity/invitation")
    fun getInvitations(): Maybe<ApiResponse<InvitedResponse>>

    /**
     * level is optional; a null value drops it from the query.
     */
    @GET("v2/utils/cities")
    fun getCities(@Query("level") level: Int?): Maybe<ApiResponse<List<District>>>

    @GET("v2/search/topic")
    fun searchTopics(
        @Query("keywords") keywords: String?,
        @Query("sort_id") sortId: String?
    ): Maybe<ApiResponse<TopicListResponse>>
}
