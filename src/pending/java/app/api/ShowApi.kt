package app.api

import com.brivavo.boarstar.data.ApiResponse
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.data.Performance
import com.brivavo.boarstar.data.PerformanceListResponse
import com.brivavo.boarstar.data.StageSeekerListResponse

import ga.f_2

import pf.b_2
import pf.c_2
import pf.d_2
import pf.e_2
import pf.o_2
import pf.p_2
import pf.s_2
import pf.t_2

interface ShowApi {

    @pf.f_2("v2/show/latest")
    fun getLatestShows(@t_2("type") type: Int,
                       @t_2("city") cityId: Long,
                       @t_2("sort_id") sortId: String): f_2<ApiResponse<PerformanceListResponse>>

    /**
     * Shares its path with deleteCustomShow and its four field keys with createCustomShow; keep
     * the keys identical in both.
     */
    @p_2("v2/show/custom/{id}")
    @e_2
    fun updateCustomShow(@s_2("id") id: Long,
                         @c_2("name") name: String,
                         @c_2("begin_at") startTime: String,
                         @c_2("end_at") endTime: String,
                         @c_2("address") address: String)
            : f_2<ApiResponse<Performance>>

    @p_2("v2/show/{id}")
    @e_2
    fun updateShow(@s_2("id") id: Long, @d_2 body: Map<String, @JvmSuppressWildcards Any?>)
            : f_2<ApiResponse<Performance>>

    @e_2
    @o_2("v2/show/review")
    fun submitShowReview(@c_2("show_id") showId: Long,
                         @c_2("actor_id") actorId: Long): f_2<ApiResponse<Empty>>

    @b_2("v2/show/remove")
    fun removeShowActor(@t_2("show_id") showId: Long,
                        @t_2("actor_id") actorId: Long): f_2<ApiResponse<Empty>>

    @b_2("v2/show/exit")
    fun exitShow(@t_2("show_id") showId: Long): f_2<ApiResponse<Empty>>

    @e_2
    @o_2("v2/show/custom/create")
    fun createCustomShow(@c_2("name") name: String,
                         @c_2("begin_at") startTime: String,
                         @c_2("end_at") endTime: String,
                         @c_2("address") address: String): f_2<ApiResponse<Performance>>

    /**
     * Same path as submitShowReview; the annotation on the method and on both ids differs.
     */
    @b_2("v2/show/review")
    fun deleteShowReview(@t_2("show_id") showId: Long,
                         @t_2("actor_id") actorId: Long): f_2<ApiResponse<Empty>>

    @e_2
    @o_2("v2/show/accept")
    fun acceptShow(@c_2("show_id") showId: Long): f_2<ApiResponse<Empty>>

    @pf.f_2("v2/show/{id}")
    fun getShow(@s_2("id") id: Long): f_2<ApiResponse<Performance>>

    @e_2
    @o_2("v2/show/apply")
    fun applyToShow(@c_2("show_id") showId: Long): f_2<ApiResponse<Empty>>

    @b_2("v2/show/custom/{id}")
    fun deleteCustomShow(@s_2("id") id: Long): f_2<ApiResponse<Empty>>

    @e_2
    @o_2("v2/show/invite")
    fun inviteToShow(@c_2("show_id") showId: Long,
                     @c_2("actor_id") actorId: Long): f_2<ApiResponse<Empty>>

    /**
     * Same path as acceptShow; only the method and id annotations differ.
     */
    @b_2("v2/show/accept")
    fun unacceptShow(@t_2("show_id") showId: Long): f_2<ApiResponse<Empty>>

    @e_2
    @o_2("v2/show/create")
    fun createShow(@d_2 data: Map<String, String>): f_2<ApiResponse<Performance>>

    /**
     * The Kotlin parameter is named type, but the key sent is "list".
     */
    @pf.f_2("v2/show/actors")
    fun getShowActors(@t_2("show_id") showId: Long,
                      @t_2("list") type: String,
                      @t_2("sort_id") sortId: String): f_2<ApiResponse<StageSeekerListResponse>>

    @pf.f_2("v2/my/actor/shows")
    fun getMyActorShows(@t_2("type") type: Int,
                        @t_2("sort_id") sortId: String): f_2<ApiResponse<PerformanceListResponse>>

    @pf.f_2("v2/my/club/shows")
    fun getClubShows(@t_2("status") status: Int,
                     @t_2("sort_id") sortId: String): f_2<ApiResponse<PerformanceListResponse>>
}
