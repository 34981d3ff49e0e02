package com.brivavo.buyinhand.api

import com.brivavo.buyinhand.data.ApiResponse
import com.brivavo.buyinhand.data.Upload
import io.reactivex.Maybe
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * BuyInHand's upload endpoints: a file part named "file" comes back as its path and url.
 */
interface SupportService {

    @Multipart
    @POST("v1/upload/image")
    fun uploadImage(@Part file: MultipartBody.Part): Maybe<ApiResponse<Upload>>

    @Multipart
    @POST("v1/upload/video")
    fun uploadVideo(@Part file: MultipartBody.Part): Maybe<ApiResponse<Upload>>
}
