package com.brivavo.buyinhand.api

import com.brivavo.buyinhand.data.ApiResponse
import com.brivavo.buyinhand.data.note.Note
import io.reactivex.Maybe
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * BuyInHand's note publishing endpoint, used by NoteService.
 */
interface ApiClient {

    /** Publishes a note: title, content, type, category_id, topic_ids and the uploaded media urls. */
    @FormUrlEncoded
    @POST("v1/notes")
    fun createNote(@FieldMap params: Map<String, String>): Maybe<ApiResponse<Note>>
}
