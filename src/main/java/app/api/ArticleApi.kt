/*
 * Declares GET endpoints for article lists. Three take an optional sort_id query, which Retrofit
 * leaves out of the URL when it is null.
 */
package app.api

import com.brivavo.boarstar.data.ApiResponse
import com.brivavo.boarstar.data.ArticleListResponse
import com.brivavo.boarstar.data.ArticleMixResponse

import io.reactivex.rxjava3.core.Maybe
import retrofit2.http.GET
import retrofit2.http.Query

interface ArticleApi {

    @GET("v2/article/shendu")
    fun getShenduArticles(@Query("sort_id") sortId: String?): Maybe<ApiResponse<ArticleListResponse>>

    @GET("v2/article/figures")
    fun getFigureArticles(@Query("sort_id") sortId: String?): Maybe<ApiResponse<ArticleListResponse>>

    @GET("v2/article/interviews")
    fun getInterviewArticles(@Query("sort_id") sortId: String?): Maybe<ApiResponse<ArticleListResponse>>

    /**
     * Takes no query and returns the mixed response type instead of a list.
     */
    @GET("v2/article/trending")
    fun getTrendingArticles(): Maybe<ApiResponse<ArticleMixResponse>>
}
