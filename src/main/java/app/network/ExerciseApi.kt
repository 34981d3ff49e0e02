/*
 * Declares Retrofit endpoints for exercises: the latest list, one exercise's posts, and a single
 * exercise, each returned as an RxJava Maybe of an ApiResponse wrapper. Retrofit leaves a null
 * sort_id out of the query string.
 */
package app.network

import com.brivavo.boarstar.data.ApiResponse
import com.brivavo.boarstar.data.Exercise
import com.brivavo.boarstar.data.ExerciseListResponse
import com.brivavo.boarstar.data.FeedListResponse
import io.reactivex.rxjava3.core.Maybe
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ExerciseApi {

    @GET("v2/exercise/latest")
    fun getLatestExercises(@Query("sort_id") sortId: String?): Maybe<ApiResponse<ExerciseListResponse>>

    @GET("v2/exercise/{exercise}/posts")
    fun getExercisePosts(
        @Path("exercise") id: Long,
        @Query("sort_id") sortId: String?
    ): Maybe<ApiResponse<FeedListResponse>>

    @GET("v2/exercise/{exercise}")
    fun getExercise(@Path("exercise") id: Long): Maybe<ApiResponse<Exercise>>
}
