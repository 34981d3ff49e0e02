/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit builds the client, and each
 * request goes out when its returned Maybe is subscribed. Login and account binding post
 * form-encoded fields. Profile, poster, feed, follow and block calls read or change either the
 * signed-in user's data under v2/my or another user's data by id. Avatar and cover images are
 * uploaded as multipart bodies.
 */
package network

import com.brivavo.boarstar.data.ActorListResponse
import com.brivavo.boarstar.data.ApiResponse
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.data.FeedListResponse
import com.brivavo.boarstar.data.Follow
import com.brivavo.boarstar.data.ImageResponse
import com.brivavo.boarstar.data.LoginResponse
import com.brivavo.boarstar.data.Performance
import com.brivavo.boarstar.data.PunListResponse
import com.brivavo.boarstar.data.ShowListResponse
import com.brivavo.boarstar.data.SocialLoginResponse
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.data.UserListResponse
import io.reactivex.rxjava3.core.Maybe
import okhttp3.MultipartBody
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every call returns a Maybe wrapping an ApiResponse. Paths are relative, so they resolve against
 * the client's base URL.
 */
interface BoarstarApi {
    /**
     * Form-encoded POST carrying only the mobile field; the reply holds no payload (Empty).
     */
    @FormUrlEncoded
    @POST("v2/login/authCode")
    fun requestAuthCode(
        @Field("mobile")
        mobile: String
    ): Maybe<ApiResponse<Empty>>

    /**
     * Posts mobile and code as form fields and returns a LoginResponse.
     */
    @FormUrlEncoded
    @POST("v2/login/mobile")
    fun loginWithMobile(
        @Field("mobile")
        mobile: String,
        @Field("code")
        code: String
    ): Maybe<ApiResponse<LoginResponse>>

    /**
     * The token parameter goes out under the form key account_token.
     */
    @FormUrlEncoded
    @POST("v2/login/bindCode")
    fun bindCode(
        @Field("mobile")
        mobile: String,
        @Field("account_token")
        token: String
    ): Maybe<ApiResponse<Empty>>

    /**
     * Sends mobile, code and account_token together in one form.
     */
    @FormUrlEncoded
    @POST("v2/login/bindMobile")
    fun bindMobile(
        @Field("mobile")
        mobile: String,
        @Field("code")
        code: String,
        @Field("account_token")
        token: String
    ): Maybe<ApiResponse<LoginResponse>>

    /**
     * channel is substituted into the path, so one method covers every channel value; Retrofit
     * URL-encodes it.
     */
    @FormUrlEncoded
    @POST("v2/login/{channel}")
    fun loginWithSocial(
        @Path("channel")
        channel: String,
        @Field("code")
        code: String
    ): Maybe<ApiResponse<SocialLoginResponse>>

    @GET("v2/actor/latest")
    fun getLatestActors(
        @Query("city")
        cityId: Long,
        @Query("show_id")
        showId: Long?,
        @Query("sort_id")
        sortId: String?
    ): Maybe<ApiResponse<ActorListResponse>>

    /**
     * performanceId goes out as show_id and is required here, while a null keyword or sortId drops
     * that parameter.
     */
    @GET("v2/actor/search")
    fun searchActors(
        @Query("keyword")
        keyword: String?,
        @Query("show_id")
        performanceId: Long,
        @Query("sort_id")
        sortId: String?
    ): Maybe<ApiResponse<ActorListResponse>>

    /**
     * Takes the same parameters as getLatestActors but in a different order, so callers must match
     * by position, not by name.
     */
    @GET("v2/actor/club-follows")
    fun getClubFollowedActors(
        @Query("show_id")
        showId: Long?,
        @Query("city")
        cityId: Long,
        @Query("sort_id")
        sortId: String?
    ): Maybe<ApiResponse<ActorListResponse>>

    /**
     * City goes out as city_id here, not city as in the actor endpoints above; both parameters are
     * optional.
     */
    @GET("v2/actors")
    fun getActors(
        @Query("sort_id")
        sortId: String?,
        @Query("city_id")
        cityId: Long?
    ): Maybe<ApiResponse<UserListResponse>>

    /**
     * Uses the same optional sort_id and city_id as getActors, on the clubs path.
     */
    @GET("v2/clubs")
    fun getClubs(
        @Query("sort_id")
        sortId: String?,
        @Query("city_id")
        cityId: Long?
    ): Maybe<ApiResponse<UserListResponse>>

    /**
     * The argument named id is the sort_id query value.
     */
    @GET("v2/feeds")
    fun getFeeds(@Query("sort_id") id: String?): Maybe<ApiResponse<FeedListResponse>>

    /**
     * date is sent as month; the reply maps string keys to lists of Performance.
     */
    @GET("v3/actor/calendar")
    fun getActorCalendar(
        @Query("actor_id")
        actorId: Long,
        @Query("month")
        date: String?
    ): Maybe<ApiResponse<Map<String, List<Performance>>>>

    @GET("v2/my/profile")
    fun getMyProfile(): Maybe<ApiResponse<User>>

    @FormUrlEncoded
    @POST("v2/my/profile")
    fun updateMyProfile(
        @FieldMap map: Map<String, @JvmSuppressWildcards Any>
    ): Maybe<ApiResponse<User>>

    /**
     * Logout is a GET and, like deleteAccount, returns a LoginResponse.
     */
    @GET("v2/logout")
    fun logout(): Maybe<ApiResponse<LoginResponse>>

    @DELETE("v2/my/account")
    fun deleteAccount(): Maybe<ApiResponse<LoginResponse>>

    @Multipart
    @POST("v2/my/avatar")
    fun uploadAvatar(
        @Part
        part: MultipartBody.Part
    ): Maybe<ApiResponse<User>>

    /**
     * Same multipart shape as uploadAvatar, posted to the cover path.
     */
    @Multipart
    @POST("v2/my/cover")
    fun uploadCover(
        @Part
        part: MultipartBody.Part
    ): Maybe<ApiResponse<User>>

    @GET("v2/my/image/posters")
    fun getMyPosters(
        @Query("sort_id")
        sortId: String?
    ): Maybe<ApiResponse<ImageResponse>>

    /**
     * The user id fills the {user} segment; sort_id is optional.
     */
    @GET("v2/user/{user}/posters")
    fun getUserPosters(
        @Path("user")
        id: Long,
        @Query("sort_id")
        sortId: String?
    ): Maybe<ApiResponse<ImageResponse>>

    @DELETE("v2/my/image/{image}")
    fun deleteMyImage(
        @Path("image")
        id: Long
    ): Maybe<ApiResponse<Empty>>

    /**
     * type goes out as an Int form field beside code.
     */
    @FormUrlEncoded
    @POST("v2/my/authenticate")
    fun authenticate(
        @Field("type")
        type: Int,
        @Field("code")
        code: String
    ): Maybe<ApiResponse<Empty>>

    @GET("v2/my/resume")
    fun getMyResume(): Maybe<ApiResponse<User>>

    @GET("v2/user/{id}")
    fun getUser(
        @Path("id")
        id: Long
    ): Maybe<ApiResponse<User>>

    /**
     * userId fills the path, while the parameter named id is the sort_id query.
     */
    @GET("v2/user/{id}/feeds")
    fun getUserFeeds(
        @Path("id")
        userId: Long,
        @Query("sort_id")
        id: String?
    ): Maybe<ApiResponse<FeedListResponse>>

    @GET("v2/my/feeds")
    fun getMyFeeds(
        @Query("sort_id")
        id: String?
    ): Maybe<ApiResponse<FeedListResponse>>

    /**
     * Both arguments fill path segments, and id is typed Any and written through its string form,
     * e.g. type "x" with id 7 gives v2/my/x/7.
     */
    @DELETE("v2/my/{type}/{id}")
    fun deleteMyItem(
        @Path("type")
        type: String?,
        @Path("id")
        id: Any
    ): Maybe<ApiResponse<Empty>>

    @GET("v2/my/follows")
    fun getMyFollows(
        @Query("sort_id")
        id: String?
    ): Maybe<ApiResponse<UserListResponse>>

    @GET("v2/my/fans")
    fun getMyFans(
        @Query("sort_id")
        id: String?
    ): Maybe<ApiResponse<UserListResponse>>

    @GET("v2/my/collected/videos")
    fun getMyCollectedVideos(@Query("sort_id") id: String?): Maybe<ApiResponse<ShowListResponse>>

    /**
     * Collected items from the jokes path come back as a PunListResponse.
     */
    @GET("v2/my/collected/jokes")
    fun getMyCollectedPuns(@Query("sort_id") id: String?): Maybe<ApiResponse<PunListResponse>>

    @GET("v2/my/blacklist")
    fun getBlacklist(@Query("sort_id") sortId: String?): Maybe<ApiResponse<UserListResponse>>

    /**
     * GET, POST and DELETE on this same path read, set and clear the follow state, and all three
     * return Follow.
     */
    @GET("v2/user/{user}/followed")
    fun getUserFollow(
        @Path("user")
        id: Long
    ): Maybe<ApiResponse<Follow>>

    @POST("v2/user/{user}/followed")
    fun followUser(
        @Path("user")
        id: Long
    ): Maybe<ApiResponse<Follow>>

    @DELETE("v2/user/{user}/followed")
    fun unfollowUser(
        @Path("user")
        id: Long
    ): Maybe<ApiResponse<Follow>>

    /**
     * POST here blocks and the DELETE below unblocks on the same path; neither returns a payload.
     */
    @POST("v2/user/{user}/blocked")
    fun blockUser(
        @Path("user")
        userId: Long
    ): Maybe<ApiResponse<Empty>>

    @DELETE("v2/user/{user}/blocked")
    fun unblockUser(
        @Path("user")
        userId: Long
    ): Maybe<ApiResponse<Empty>>

    @GET("v2/user/{user}/resume")
    fun getUserResume(
        @Path("user")
        userId: Long
    ): Maybe<ApiResponse<User>>
}
