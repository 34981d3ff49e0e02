/*
 * Declares Retrofit endpoints for shows: listing, fetching, creating, editing and deleting them,
 * and managing which actors take part. Writes mostly send form fields. Deletes pass their ids as
 * query parameters because Retrofit only allows form-encoded bodies on methods that carry a body.
 * Several actions are POST/DELETE pairs on one path, such as show/accept and show/review, where
 * the verb alone picks add or remove.
 */
package app.api

import com.brivavo.boarstar.data.ApiResponse
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.data.Performance
import com.brivavo.boarstar.data.PerformanceListResponse
import com.brivavo.boarstar.data.StageSeekerListResponse

import io.reactivex.rxjava3.core.Maybe

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ShowApi {

    /**
     * type and city are always sent, while a null sortId is left out.
     */
    @GET("v2/show/latest")
    fun getLatestShows(@Query("type") type: Int,
                       @Query("city") cityId: Long,
                       @Query("sort_id") sortId: String?): Maybe<ApiResponse<PerformanceListResponse>>

    /**
     * Both custom-show calls send name, begin_at, end_at and address as form fields and return a
     * Performance. Update uses PUT on the id path, while create posts to custom/create.
     */
    @PUT("v2/show/custom/{id}")
    @FormUrlEncoded
    fun updateCustomShow(@Path("id") id: Long,
                         @Field("name") name: String,
                         @Field("begin_at") startTime: String,
                         @Field("end_at") endTime: String,
                         @Field("address") address: String)
            : Maybe<ApiResponse<Performance>>

    /**
     * Takes the fields as a free-form map, unlike the fixed parameters of updateCustomShow.
     */
    @PUT("v2/show/{id}")
    @FormUrlEncoded
    fun updateShow(@Path("id") id: Long, @FieldMap body: Map<String, @JvmSuppressWildcards Any?>)
            : Maybe<ApiResponse<Performance>>

    @FormUrlEncoded
    @POST("v2/show/review")
    fun submitShowReview(@Field("show_id") showId: Long,
                         @Field("actor_id") actorId: Long): Maybe<ApiResponse<Empty>>

    @DELETE("v2/show/remove")
    fun removeShowActor(@Query("show_id") showId: Long,
                        @Query("actor_id") actorId: Long): Maybe<ApiResponse<Empty>>

    @DELETE("v2/show/exit")
    fun exitShow(@Query("show_id") showId: Long): Maybe<ApiResponse<Empty>>

    @FormUrlEncoded
    @POST("v2/show/custom/create")
    fun createCustomShow(@Field("name") name: String,
                         @Field("begin_at") startTime: String,
                         @Field("end_at") endTime: String,
                         @Field("address") address: String): Maybe<ApiResponse<Performance>>

    @DELETE("v2/show/review")
    fun deleteShowReview(@Query("show_id") showId: Long,
                         @Query("actor_id") actorId: Long): Maybe<ApiResponse<Empty>>

    @FormUrlEncoded
    @POST("v2/show/accept")
    fun acceptShow(@Field("show_id") showId: Long): Maybe<ApiResponse<Empty>>

    @GET("v2/show/{id}")
    fun getShow(@Path("id") id: Long): Maybe<ApiResponse<Performance>>

    @FormUrlEncoded
    @POST("v2/show/apply")
    fun applyToShow(@Field("show_id") showId: Long): Maybe<ApiResponse<Empty>>

    @DELETE("v2/show/custom/{id}")
    fun deleteCustomShow(@Path("id") id: Long): Maybe<ApiResponse<Empty>>

    @FormUrlEncoded
    @POST("v2/show/invite")
    fun inviteToShow(@Field("show_id") showId: Long,
                     @Field("actor_id") actorId: Long): Maybe<ApiResponse<Empty>>

    @DELETE("v2/show/accept")
    fun unacceptShow(@Query("show_id") showId: Long): Maybe<ApiResponse<Empty>>

    /**
     * Unlike updateShow, the map values here are non-null Strings.
     */
    @FormUrlEncoded
    @POST("v2/show/create")
    fun createShow(@FieldMap data: Map<String, String>): Maybe<ApiResponse<Performance>>

    /**
     * list and sort_id are optional query values and are omitted when null.
     */
    @GET("v2/show/actors")
    fun getShowActors(@Query("show_id") showId: Long,
                      @Query("list") type: String?,
                      @Query("sort_id") sortId: String?): Maybe<ApiResponse<StageSeekerListResponse>>

    /**
     * The Int type here, and status in getClubShows, are required, so they are always sent;
     * sort_id is dropped when null.
     */
    @GET("v2/my/actor/shows")
    fun getMyActorShows(@Query("type") type: Int,
                        @Query("sort_id") sortId: String?): Maybe<ApiResponse<PerformanceListResponse>>

    @GET("v2/my/club/shows")
    fun getClubShows(@Query("status") status: Int,
                     @Query("sort_id") sortId: String?): Maybe<ApiResponse<PerformanceListResponse>>
}
