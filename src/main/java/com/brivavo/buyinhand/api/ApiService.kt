package com.brivavo.buyinhand.api

import com.brivavo.buyinhand.data.ApiResponse
import com.brivavo.buyinhand.data.CircleResponse
import com.brivavo.buyinhand.data.Empty
import com.brivavo.buyinhand.data.LoginResponse
import com.brivavo.buyinhand.data.PromotionListResponse
import com.brivavo.buyinhand.data.PromotionResponse
import com.brivavo.buyinhand.data.UserResponse
import com.brivavo.buyinhand.data.VersionResponse
import com.brivavo.buyinhand.data.WebsiteResponse
import com.brivavo.buyinhand.data.user.address.AddressListResponse
import com.brivavo.buyinhand.data.user.order.OrderListResponse
import com.brivavo.buyinhand.data.user.address.DistrictResponse
import io.reactivex.Maybe
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.DELETE
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * BuyInHand's endpoints for sign-in and the site's pages.
 */
interface ApiService {

    @GET("v1/website/privacy")
    fun privacy(): Maybe<ApiResponse<WebsiteResponse>>

    @GET("v1/website/terms")
    fun terms(): Maybe<ApiResponse<WebsiteResponse>>

    @FormUrlEncoded
    @POST("v1/login/code")
    fun sendCode(@Field("mobile") mobile: String): Maybe<ApiResponse<Empty>>

    @FormUrlEncoded
    @POST("v1/login/mobile")
    fun loginByMobile(@Field("mobile") mobile: String, @Field("code") code: String): Maybe<ApiResponse<LoginResponse>>

    @FormUrlEncoded
    @POST("v1/login/wechat")
    fun loginByWeChat(@Field("code") code: String): Maybe<ApiResponse<LoginResponse>>

    @FormUrlEncoded
    @POST("v1/login/qq")
    fun loginByQQ(@Field("access_token") accessToken: String): Maybe<ApiResponse<LoginResponse>>

    @FormUrlEncoded
    @POST("v1/login/weibo")
    fun loginByWeibo(@Field("uid") uid: String, @Field("access_token") accessToken: String): Maybe<ApiResponse<LoginResponse>>

    /** The latest Android release: its version name, description and download url. */
    @GET("v1/version")
    fun version(): Maybe<ApiResponse<VersionResponse>>

    /** The logged-in user's profile (token header). */
    @GET("v1/user")
    fun user(): Maybe<ApiResponse<UserResponse>>

    /** The note categories with their children. */
    @GET("v1/categories")
    fun categories(): Maybe<ApiResponse<CircleResponse>>

    /** One category's detail. */
    @GET("v1/categories/{id}")
    fun category(@Path("id") id: Long): Maybe<ApiResponse<com.brivavo.buyinhand.activity.note.CategoryDetail>>

    /** The topics (type 0) or the activities (type 1), one page at a time. */
    @GET("v1/topics")
    fun topics(@Query("type") type: Int, @Query("page") page: Int): Maybe<ApiResponse<com.brivavo.buyinhand.data.note.TopicListResponse>>

    /** One topic's detail. */
    @GET("v1/topics/{id}")
    fun topic(@Path("id") id: Long): Maybe<ApiResponse<com.brivavo.buyinhand.data.note.TopicResponse>>

    /** Follows or unfollows a topic; the reply says which it is now. */
    @POST("v1/topics/{id}/follow")
    fun followTopic(@Path("id") id: Long): Maybe<ApiResponse<com.brivavo.buyinhand.data.FollowResponse>>

    /** The recommended users, of one category or of all. */
    @GET("v1/users/recommend")
    fun recommendUsers(@Query("category_id") categoryId: Long?): Maybe<ApiResponse<com.brivavo.buyinhand.data.UserListResponse>>

    /** One user's profile, with whether the logged-in user follows them. */
    @GET("v1/users/{id}")
    fun user(@Path("id") id: Long): Maybe<ApiResponse<UserResponse>>

    @POST("v1/users/{id}/follow")
    fun followUser(@Path("id") id: Long): Maybe<ApiResponse<com.brivavo.buyinhand.data.FollowResponse>>

    @DELETE("v1/users/{id}/follow")
    fun unfollowUser(@Path("id") id: Long): Maybe<ApiResponse<com.brivavo.buyinhand.data.FollowResponse>>

    /** The users a user follows, or their fans. */
    @GET("v1/users/{id}/follows")
    fun follows(@Path("id") id: Long, @Query("page") page: Int): Maybe<ApiResponse<com.brivavo.buyinhand.data.UserListResponse>>

    @GET("v1/users/{id}/fans")
    fun fans(@Path("id") id: Long, @Query("page") page: Int): Maybe<ApiResponse<com.brivavo.buyinhand.data.UserListResponse>>

    /** The notes a user published. */
    @GET("v1/users/{id}/notes")
    fun userNotes(@Path("id") id: Long, @Query("page") page: Int): Maybe<ApiResponse<com.brivavo.buyinhand.data.note.NoteListResponse>>

    /** The notes of a topic or of a category ("recommend" or "latest"), one page at a time. */
    @GET("v1/notes")
    fun notes(@Query("topic_id") topicId: Long?, @Query("category_id") categoryId: Long?,
              @Query("sort") sort: String, @Query("page") page: Int): Maybe<ApiResponse<com.brivavo.buyinhand.data.note.NoteListResponse>>

    /** One note's detail (note pages). */
    @GET("v1/notes/{id}")
    fun note(@Path("id") id: Long): Maybe<ApiResponse<com.brivavo.buyinhand.data.note.NoteResponse>>

    /** A note's comments, one page at a time. */
    @GET("v1/notes/{id}/comments")
    fun noteComments(@Path("id") noteId: Long, @Query("page") page: Int):
            Maybe<ApiResponse<com.brivavo.buyinhand.data.note.CommentListResponse>>

    /** The replies to one note comment, one page at a time. */
    @GET("v1/comments/{id}/replies")
    fun commentReplies(@Path("id") commentId: Long, @Query("page") page: Int):
            Maybe<ApiResponse<com.brivavo.buyinhand.data.note.CommentListResponse>>

    /** Replies to a comment; replyId names the reply answered, if any. */
    @FormUrlEncoded
    @POST("v1/comments/{id}/replies")
    fun replyComment(@Path("id") commentId: Long, @Field("content") content: String, @Field("reply_id") replyId: Long?):
            Maybe<ApiResponse<com.brivavo.buyinhand.data.note.CommentResponse>>

    /** Toggles the current user's like of a comment. */
    @POST("v1/comments/{id}/like")
    fun likeComment(@Path("id") id: Long): Maybe<ApiResponse<Empty>>

    @FormUrlEncoded
    @POST("v1/notes/{id}/comments")
    fun postNoteComment(@Path("id") noteId: Long, @Field("content") content: String, @Field("parent_id") parentId: Long?):
            Maybe<ApiResponse<com.brivavo.buyinhand.data.note.CommentResponse>>

    /** Toggles the current user's favourite / thumb-up of a note. */
    @POST("v1/notes/{id}/favorite")
    fun favoriteNote(@Path("id") id: Long): Maybe<ApiResponse<Empty>>

    @POST("v1/notes/{id}/like")
    fun likeNote(@Path("id") id: Long): Maybe<ApiResponse<Empty>>

    @DELETE("v1/notes/{id}")
    fun deleteNote(@Path("id") id: Long): Maybe<ApiResponse<Empty>>

    /** The promotions feed, newest first, one page at a time. */
    @GET("v1/promotions")
    fun promotions(@Query("page") page: Int): Maybe<ApiResponse<PromotionListResponse>>

    /** The promotions a user (a "hunter") picked. */
    @GET("v1/users/{id}/promotions")
    fun userPromotions(@Path("id") userId: Long, @Query("page") page: Int): Maybe<ApiResponse<PromotionListResponse>>

    /** The logged-in user's delivery addresses. */
    @GET("v1/addresses")
    fun addresses(): Maybe<ApiResponse<AddressListResponse>>

    /** Creates an address (id 0) or changes the one with the id. */
    @FormUrlEncoded
    @POST("v1/addresses")
    fun saveAddress(@Field("id") id: Long, @Field("name") name: String, @Field("mobile") mobile: String,
                    @Field("province_id") provinceId: String, @Field("city_id") cityId: String,
                    @Field("town_id") townId: String, @Field("address") landing: String): Maybe<ApiResponse<Empty>>

    @DELETE("v1/addresses/{id}")
    fun deleteAddress(@Path("id") id: Long): Maybe<ApiResponse<Empty>>

    @POST("v1/addresses/{id}/default")
    fun setDefaultAddress(@Path("id") id: Long): Maybe<ApiResponse<Empty>>

    /** The regions inside a region; parent "0" gives the provinces. */
    @GET("v1/districts")
    fun districts(@Query("parent_id") parentId: String): Maybe<ApiResponse<DistrictResponse>>

    @FormUrlEncoded
    @POST("v1/feedback")
    fun feedback(@Field("content") content: String): Maybe<ApiResponse<Empty>>

    /** The customer service page. */
    @GET("v1/website/service")
    fun customerService(): Maybe<ApiResponse<WebsiteResponse>>

    @GET("v1/promotions/{id}")
    fun promotion(@Path("id") id: String): Maybe<ApiResponse<PromotionResponse>>

    /** The user's orders, all of them or those of one kind (pending, pay, finish, cancel). */
    @GET("v1/orders")
    fun orders(@Query("type") type: String?, @Query("page") page: Int): Maybe<ApiResponse<OrderListResponse>>

    /** The mall's goods, one page at a time. */
    @GET("v1/goods")
    fun goods(@Query("page") page: Int): Maybe<ApiResponse<com.brivavo.buyinhand.data.mall.GoodsListResponse>>

    /** The articles, newest first, one page at a time. */
    @GET("v1/articles")
    fun articles(@Query("page") page: Int): Maybe<ApiResponse<com.brivavo.buyinhand.data.ArticleListResponse>>

    /** One article, with whether the current user likes it, keeps it and follows its author. */
    @GET("v1/articles/{id}")
    fun article(@Path("id") id: Long): Maybe<ApiResponse<com.brivavo.buyinhand.data.ArticleResponse>>

    /** Toggles the current user's thumb-up / favourite of an article. */
    @POST("v1/articles/{id}/like")
    fun likeArticle(@Path("id") id: Long): Maybe<ApiResponse<Empty>>

    @POST("v1/articles/{id}/favorite")
    fun favoriteArticle(@Path("id") id: Long): Maybe<ApiResponse<Empty>>

    /** An article's comments, one page at a time. */
    @GET("v1/articles/{id}/comments")
    fun articleComments(@Path("id") id: Long, @Query("page") page: Int):
            Maybe<ApiResponse<com.brivavo.buyinhand.data.note.CommentListResponse>>

    @FormUrlEncoded
    @POST("v1/articles/{id}/comments")
    fun postArticleComment(@Path("id") id: Long, @Field("content") content: String, @Field("parent_id") parentId: Long?):
            Maybe<ApiResponse<com.brivavo.buyinhand.data.note.CommentResponse>>

    /** A promotions list at the address a like change names. */
    @GET
    fun promotionsAt(@retrofit2.http.Url url: String): Maybe<ApiResponse<PromotionListResponse>>

    /** One order's detail, with the payment methods it can still be paid with. */
    @GET("v1/orders/{id}")
    fun order(@Path("id") id: Long): Maybe<ApiResponse<com.brivavo.buyinhand.data.user.order.OrderResponse>>

    @POST("v1/orders/{id}/cancel")
    fun cancelOrder(@Path("id") id: Long): Maybe<ApiResponse<Empty>>

    @POST("v1/orders/{id}/receipt")
    fun confirmReceipt(@Path("id") id: Long): Maybe<ApiResponse<Empty>>

    /** What the chosen payment method needs to pay the order. */
    @FormUrlEncoded
    @POST("v1/orders/{id}/pay")
    fun payOrder(@Path("id") id: Long, @Field("code") code: String): Maybe<ApiResponse<com.brivavo.buyinhand.data.mall.PayResponse>>
    /** The brand page: its title, picture and links, to show and to share. */
    @GET("v1/share/app")
    fun shareBrand(): Maybe<ApiResponse<com.brivavo.buyinhand.data.ShareBrandResponse>>

    /** What sharing a note, topic or category (type "note", "topic", "category") sends. */
    @GET("v1/share/{type}/{id}")
    fun share(@Path("type") type: String, @Path("id") id: Long): Maybe<ApiResponse<com.brivavo.buyinhand.data.ShareResponse>>
}
