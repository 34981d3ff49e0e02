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

import ne.w_2

import pf.b_2
import pf.c_2
import pf.d_2
import pf.e_2
import pf.f_2
import pf.j_2
import pf.l_2
import pf.o_2
import pf.q_2
import pf.s_2
import pf.t_2

/**
 * Return types are written as ga.f_2 in full because the simple name f_2 is imported from pf for
 * the endpoint annotation.
 */
interface PostApi {

    @o_2("v2/joke/comment/{id}/like")
    fun likeJokeComment(@s_2("id") commentId: Any): ga.f_2<ApiResponse<Empty>>

    /**
     * Same path as likeJokeComment; only the method annotation differs, so the pair must keep
     * distinct annotations and change together.
     */
    @b_2("v2/joke/comment/{id}/like")
    fun unlikeJokeComment(@s_2("id") commentId: Any): ga.f_2<ApiResponse<Empty>>

    @o_2("v2/video/comment/{id}/like")
    fun likeVideoComment(@s_2("id") commentId: Any): ga.f_2<ApiResponse<Empty>>

    /**
     * Mirrors unlikeJokeComment on the video path; keep both pairs in step.
     */
    @b_2("v2/video/comment/{id}/like")
    fun unlikeVideoComment(@s_2("id") commentId: Any): ga.f_2<ApiResponse<Empty>>

    @f_2("v2/search/video")
    fun searchVideos(
        @t_2("keywords") keywords: String,
        @t_2("sort_id") sortId: String
    ): ga.f_2<ApiResponse<ShowListResponse>>

    @f_2("v2/search/joke")
    fun searchJokes(
        @t_2("keywords") keywords: String,
        @t_2("sort_id") sortId: String
    ): ga.f_2<ApiResponse<PunListResponse>>

    @f_2("v2/search/user")
    fun searchUsers(
        @t_2("keywords") keywords: String,
        @t_2("sort_id") sortId: String
    ): ga.f_2<ApiResponse<UserListResponse>>

    @f_2("v2/search/tops")
    fun getTrendingSearches(): ga.f_2<ApiResponse<List<TrendingSearch>>>

    @l_2
    @o_2("v2/chunk-upload/upload")
    fun uploadChunk(@j_2 metadata: Map<String, @JvmSuppressWildcards Any?>,
                    @q_2 file: w_2.c_2): ga.f_2<ApiResponse<Empty>>

    @e_2
    @o_2("v2/chunk-upload/merge")
    fun mergeChunks(@c_2("key") key: String): ga.f_2<ApiResponse<UploadResponse>>

    @e_2
    @o_2("v2/chunk-upload/init")
    fun initChunkUpload(@d_2 body: Map<String, @JvmSuppressWildcards Any?>): ga.f_2<ApiResponse<ChunkResponse>>

    @l_2
    @o_2("v2/utils/uploadVideo")
    fun uploadVideo(@q_2 file: w_2.c_2): ga.f_2<ApiResponse<UploadResponse>>

    @f_2("v2/index/banners")
    fun getBanners(): ga.f_2<ApiResponse<List<Banner>>>

    @f_2("v2/topic/{id}")
    fun getTopic(@s_2("id") id: Any): ga.f_2<ApiResponse<Topic>>

    /**
     * {type} selects the content family in the path, e.g. "joke" with id 42 gives
     * v2/joke/comment/42, the same shape as likeJokeComment.
     */
    @b_2("v2/{type}/comment/{id}")
    fun deleteComment(@s_2("type") type: String, @s_2("id") id: Any): ga.f_2<ApiResponse<Empty>>

    /**
     * sortId is Any here, while every other sort_id parameter in this interface is a String.
     */
    @f_2("v2/topic/{id}/feeds")
    fun getTopicFeeds(
        @s_2("id") topicId: Any,
        @t_2("sort_id") sortId: Any
    ): ga.f_2<ApiResponse<FeedListResponse>>

    @e_2
    @o_2("v2/report/{type}/{id}")
    fun reportContent(@s_2("type") type: String,
                      @s_2("id") id: Long, @d_2 body: Map<String, @JvmSuppressWildcards Any?>)
        : ga.f_2<ApiResponse<Empty>>

    @e_2
    @o_2("v2/feedback")
    fun submitFeedback(@c_2("content") content: String)
        : ga.f_2<ApiResponse<Empty>>

    @l_2
    @o_2("v2/utils/uploadImage")
    fun uploadImage(@q_2 file: w_2.c_2): ga.f_2<ApiResponse<UploadResponse>>

    @l_2
    @o_2("v2/image/poster")
    fun uploadPoster(@q_2 file: w_2.c_2): ga.f_2<ApiResponse<Image>>

    @f_2("v2/banners")
    fun getBannersByLocation(@t_2("location") location: Int): ga.f_2<ApiResponse<List<Banner>>>

    @f_2("v2/share/{type}/{id}")
    fun getShare(@s_2("type") type: String, @s_2("id") id: Long)
        : ga.f_2<ApiResponse<ShareResponse>>

    @f_2("v2/report/rules")
    fun getReportRules(): ga.f_2<ApiResponse<List<Reason>>>

    @f_2("v2/activity/invitation")
    fun getInvitations(): ga.f_2<ApiResponse<InvitedResponse>>

    @f_2("v2/utils/cities")
    fun getCities(@t_2("level") level: Int?): ga.f_2<ApiResponse<List<District>>>

    @f_2("v2/search/topic")
    fun searchTopics(
        @t_2("keywords") keywords: String,
        @t_2("sort_id") sortId: String
    ): ga.f_2<ApiResponse<TopicListResponse>>
}
