package com.brivavo.buyinhand.api

import com.brivavo.buyinhand.data.ApiResponse
import com.brivavo.buyinhand.data.Empty
import com.brivavo.buyinhand.data.LoginResponse
import com.brivavo.buyinhand.data.WebsiteResponse
import io.reactivex.Maybe
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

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
}
