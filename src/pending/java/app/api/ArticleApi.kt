package app.api

import com.brivavo.boarstar.data.ApiResponse
import com.brivavo.boarstar.data.ArticleListResponse
import com.brivavo.boarstar.data.ArticleMixResponse

import pf.f_2
import pf.t_2

/**
 * The three category lists share ArticleListResponse and take sort_id; trending takes no
 * parameters and returns ArticleMixResponse.
 */
interface ArticleApi {

    @f_2("v2/article/shendu")
    fun getShenduArticles(@t_2("sort_id") sortId: String): ga.f_2<ApiResponse<ArticleListResponse>>

    @f_2("v2/article/figures")
    fun getFigureArticles(@t_2("sort_id") sortId: String): ga.f_2<ApiResponse<ArticleListResponse>>

    @f_2("v2/article/interviews")
    fun getInterviewArticles(@t_2("sort_id") sortId: String): ga.f_2<ApiResponse<ArticleListResponse>>

    @f_2("v2/article/trending")
    fun getTrendingArticles(): ga.f_2<ApiResponse<ArticleMixResponse>>
}
