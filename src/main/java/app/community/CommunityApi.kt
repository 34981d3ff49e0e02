/*
 * Declares the Retrofit endpoints for jokes and videos. The two halves mirror each other: fetch
 * one item, list pages, page through comments, post a comment, and add or remove a mood. Each call
 * returns a Maybe of the ApiResponse wrapper, so no request is made until it is subscribed. Ids
 * and cursors typed Any are written into the URL as their string form by Retrofit.
 */
package app.community

import com.brivavo.boarstar.data.ApiResponse
import com.brivavo.boarstar.data.Comment
import com.brivavo.boarstar.data.CommentListResponse
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.data.Pun
import com.brivavo.boarstar.data.PunListResponse
import com.brivavo.boarstar.data.Show
import com.brivavo.boarstar.data.ShowListResponse
import io.reactivex.rxjava3.core.Maybe
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Jokes, videos, their comments and moods. sort_id is the paging cursor (absent = first page).
 */
interface CommunityApi {

    @GET("v2/joke/{id}")
    fun getJoke(@Path("id") id: Any): Maybe<ApiResponse<Pun>>

    @GET("v2/joke/hottest")
    fun getHottestJokes(@Query("sort_id") sortId: Any?): Maybe<ApiResponse<PunListResponse>>

    @GET("v2/joke/latest")
    fun getLatestJokes(@Query("sort_id") sortId: Any?): Maybe<ApiResponse<PunListResponse>>

    @FormUrlEncoded
    @POST("v2/joke/create")
    fun createJoke(@FieldMap body: Map<String, @JvmSuppressWildcards Any>): Maybe<ApiResponse<Pun>>

    @GET("v2/joke/{id}/remakes")
    fun getJokeRemakes(@Path("id") jokeId: Long, @Query("sort_id") sortId: Any?): Maybe<ApiResponse<ShowListResponse>>

    /**
     * Unlike the list cursors, sortId here is a non-null Long and is always sent. back is a
     * nullable String and is left out when null.
     */
    @GET("v2/joke/{id}/comments")
    fun getJokeComments(
        @Path("id") id: Any,
        @Query("sort_id") sortId: Long,
        @Query("back") back: String?
    ): Maybe<ApiResponse<CommentListResponse>>

    /**
     * Retrofit leaves a null content or replyId out of the form body.
     */
    @FormUrlEncoded
    @POST("v2/joke/comment")
    fun commentJoke(
        @Field("content") content: String?,
        @Field("joke_id") jokeId: Any,
        @Field("reply_id") replyId: Long?
    ): Maybe<ApiResponse<Comment>>

    @FormUrlEncoded
    @POST("v2/joke/{id}/mood")
    fun addJokeMood(@Path("id") id: Long, @Field("type") type: String?): Maybe<ApiResponse<Empty>>

    /**
     * Retrofit allows a form body only on methods that carry a request body, so the mood type goes
     * in the query here, while addJokeMood sends it as a form field.
     */
    @DELETE("v2/joke/{id}/mood")
    fun removeJokeMood(@Path("id") id: Long, @Query("type") type: String?): Maybe<ApiResponse<Empty>>

    @GET("v2/video/{id}")
    fun getVideo(@Path("id") id: Any): Maybe<ApiResponse<Show>>

    @GET("v2/video/trending")
    fun getTrendingVideos(@Query("sort_id") sortId: Any?): Maybe<ApiResponse<ShowListResponse>>

    @GET("v2/video/openmic")
    fun getOpenMicVideos(@Query("sort_id") sortId: Any?): Maybe<ApiResponse<ShowListResponse>>

    @GET("v2/video/{id}/comments")
    fun getVideoComments(
        @Path("id") id: Any,
        @Query("sort_id") sortId: Long,
        @Query("back") back: String?
    ): Maybe<ApiResponse<CommentListResponse>>

    @FormUrlEncoded
    @POST("v2/video/comment")
    fun commentVideo(
        @Field("content") content: String?,
        @Field("video_id") videoId: Any,
        @Field("reply_id") replyId: Long?
    ): Maybe<ApiResponse<Comment>>

    @FormUrlEncoded
    @POST("v2/video/{id}/mood")
    fun addVideoMood(@Path("id") id: Long, @Field("type") type: String?): Maybe<ApiResponse<Empty>>

    /**
     * Mirrors removeJokeMood: the type travels as a query parameter because a DELETE here carries
     * no form body.
     */
    @DELETE("v2/video/{id}/mood")
    fun removeVideoMood(@Path("id") id: Long, @Query("type") type: String?): Maybe<ApiResponse<Empty>>
}
