/*
 * Retrofit interface for the daily gag, the gag list and four notice feeds. Each call returns a
 * Maybe of the server's ApiResponse wrapper, and each notice feed takes an optional sort_id query
 * value.
 */
package com.brivavo.boarstar.network

import com.brivavo.boarstar.data.ApiResponse
import com.brivavo.boarstar.data.Gag
import com.brivavo.boarstar.data.GagListResponse
import com.brivavo.boarstar.data.NoticeCommentListResponse
import com.brivavo.boarstar.data.NoticeSystemListResponse
import com.brivavo.boarstar.data.NoticeThumbUpListResponse
import com.brivavo.boarstar.data.PerformanceActionListResponse
import io.reactivex.rxjava3.core.Maybe
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The daily gag and the notice lists.
 */
interface CoreApi {

    @GET("v2/gag/daily")
    fun getDailyGag(): Maybe<ApiResponse<Gag>>

    @GET("v2/gags")
    fun getGags(): Maybe<ApiResponse<GagListResponse>>

    /**
     * A null sortId leaves sort_id out of the request URL, because Retrofit drops null query
     * values; the three notice feeds below behave the same way.
     */
    @GET("v2/notice/comments")
    fun getCommentNotices(@Query("sort_id") sortId: String?): Maybe<ApiResponse<NoticeCommentListResponse>>

    @GET("v2/notice/likes")
    fun getLikeNotices(@Query("sort_id") sortId: String?): Maybe<ApiResponse<NoticeThumbUpListResponse>>

    @GET("v2/notice/system")
    fun getSystemNotices(@Query("sort_id") sortId: String?): Maybe<ApiResponse<NoticeSystemListResponse>>

    @GET("v2/notice/shows")
    fun getShowNotices(@Query("sort_id") sortId: String?): Maybe<ApiResponse<PerformanceActionListResponse>>
}
