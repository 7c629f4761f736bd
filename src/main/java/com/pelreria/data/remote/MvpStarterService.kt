/*
 * Declares the Retrofit HTTP endpoints the app calls, with each method's annotations building the
 * relative URL, the path segments, the query parameters and a JSON or multipart body. Most methods
 * return RxJava Single or Completable values, and a request runs only when one of these is
 * subscribed. downloadFileWithCall instead returns a Retrofit Call that the caller executes or
 * enqueues, and insertCategory is a suspend function that must be called from a coroutine. Path
 * values are matched to URL placeholders by name, so parameter order in a signature need not
 * follow the URL.
 */
package com.pelreria.data.remote

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import com.pelreria.data.entity.AllMissingEntity
import com.pelreria.data.entity.AnalysisEntity
import com.pelreria.data.entity.ConjugationEntity
import com.pelreria.data.entity.DialogEntity
import com.pelreria.data.entity.MatchingEntity
import com.pelreria.data.entity.ScanningEntity
import com.pelreria.data.entity.ScanningResponse
import com.pelreria.data.entity.StringResponse
import com.pelreria.data.entity.UserEntityResponse
import com.pelreria.data.entity.UserTSQuery
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.entity.WordEntityWrapper
import com.pelreria.data.model.Artist
import com.pelreria.data.model.CommunityCat
import com.pelreria.data.model.CommunityVote
import com.pelreria.data.model.DialogRequest
import com.pelreria.data.model.LyricSong
import com.pelreria.data.model.Song

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface MvpStarterService {

    /**
     * Completable reports only success or failure, and the response body is not decoded.
     */
    @POST("user/partialProgress/{lang}")
    fun postUserPartialProgress(
        @Body body: UserEntityResponse,
        @Path("lang") lang: String
    ): Completable

    /**
     * Sends the same request shape as postUserPartialProgress but decodes the reply into a
     * UserEntityResponse.
     */
    @POST("user/partialProgressWithResult/{lang}")
    fun postUserPartialProgressWithResult(
        @Body body: UserEntityResponse,
        @Path("lang") lang: String
    ): Single<UserEntityResponse>

    @POST("user/syncUserProgress/{lang}")
    fun syncUserPartialProgress(
        @Body body: UserTSQuery,
        @Path("lang") lang: String
    ): Single<UserEntityResponse>

    /**
     * Deletion is sent as a GET with the user id in the path, and the raw ResponseBody is returned
     * undecoded.
     */
    @GET("user/delete/{userId}")
    fun deleteUser(
        @Path("userId") userId: String
    ): Single<ResponseBody>

    /**
     * The default false is filled in by Kotlin at the call site, so the exact query parameter is
     * still sent, as in ?lang=en&q=run&exact=false.
     */
    @GET("words/search")
    fun getWords(
        @Query("lang") lang: String,
        @Query("q") search: String,
        @Query("exact") exact: Boolean = false
    ): Single<List<WordEntity>>

    /**
     * Insert and edit share the same body and query parameters, and only the endpoint path
     * differs.
     */
    @POST("words_custom/insert")
    fun insertCustomCard(
        @Body body: WordEntityWrapper,
        @Query("lang") lang: String,
        @Query("user_id") id: String
    ): Single<ResponseBody>

    @POST("words_custom/edit")
    fun editCustomCard(
        @Body body: WordEntityWrapper,
        @Query("lang") lang: String,
        @Query("user_id") id: String
    ): Single<ResponseBody>

    /**
     * The word id and language both go in the path, and no user id is sent, unlike insert and
     * edit.
     */
    @POST("words_custom/delete/{wordId}/{lang}")
    fun deleteCustomCard(
        @Path("wordId") wordId: String,
        @Path("lang") lang: String
    ): Single<ResponseBody>

    @POST("all/missing/{lang}")
    fun postAllMissing(
        @Path("lang") lang: String,
        @Body ids: List<String>
    ): Single<AllMissingEntity>

    @POST("matchings/missing/{lang}")
    fun postMissingMatchings(
        @Path("lang") lang: String,
        @Body ids: List<String>
    ): Single<List<MatchingEntity>>

    @GET("words_custom/search")
    fun getCustomWords(
        @Query("lang") lang: String,
        @Query("q") search: String,
        @Query("user_id") userId: String
    ): Single<List<WordEntity>>

    @GET("words/conjugate/{word}/{lang}")
    fun getWordConjugate(
        @Path("word") word: String,
        @Path("lang") lang: String
    ): Single<List<ConjugationEntity>>

    @GET
    fun downloadFileWithCall(@Url fileUrl: String): Call<ResponseBody>

    @Multipart
    @POST("upload/image/{id}")
    fun uploadImage(@Part image: MultipartBody.Part, @Path("id") id: String): Single<ResponseBody>

    /**
     * The Kotlin argument order is version then lang, while the URL has lang first, so
     * getNews("3", "en") requests news/en/3.
     */
    @GET("news/{lang}/{version}")
    fun getNews(
        @Path("version") version: String,
        @Path("lang") lang: String
    ): Single<ResponseBody>

    /**
     * Fills the path in URL order, so from "10", to "12" and lang "en" request db/10/12/en.
     */
    @GET("db/{from}/{to}/{lang}")
    fun getDBUpdate(
        @Path("from") from: String,
        @Path("to") to: String,
        @Path("lang") lang: String
    ): Single<List<WordEntity>>

    /**
     * A HEAD request fetches headers only, and the Response wrapper keeps them readable while the
     * body type is Void.
     */
    @HEAD
    fun fetchFileSize(@Url fileUrl: String): Single<retrofit2.Response<Void>>

    @POST("words/dialog/{lang}")
    fun postDialog(@Body body: DialogRequest, @Path("lang") lang: String): Single<DialogEntity>

    @POST("words/dialog/list/{lang}")
    fun postDialogList(@Body body: DialogRequest, @Path("lang") lang: String): Single<List<DialogEntity>>

    @POST("grammar/analysis/{lang}")
    fun postAnalysis(@Path("lang") lang: String, @Body analysis: AnalysisEntity): Single<StringResponse>

    @POST("cards/detect/conflicts")
    fun postDetectCards(@Body body: ScanningEntity): Single<ScanningResponse>

    @GET("kpop/list")
    fun getKpopArtists(): Single<List<Artist>>

    @GET("kpop/artist/{artistName}/{songName}")
    fun getKpopSongForArtist(
        @Path("artistName") artistName: String,
        @Path("songName") songName: String
    ): Single<Song>

    @GET("kpop/lyrics/{lang}/{artistName}/{songName}")
    fun getKpopSongWithLyrics(
        @Path("lang") lang: String,
        @Path("artistName") artistName: String,
        @Path("songName") songName: String
    ): Single<LyricSong>

    @GET("categories/search")
    fun getCommunityCategories(
        @Query("start") start: Int,
        @Query("count") count: Int,
        @Query("q") search: String,
        @Query("user_id") id: String
    ): Single<List<CommunityCat>>

    @GET("category/{id}")
    fun getCategory(
        @Path("id") id: String,
        @Query("user_id") userId: String
    ): Single<CommunityCat>

    /**
     * With no return type, this suspend call finishes when the request succeeds and throws on
     * failure, and status is sent as "published" unless the caller passes another value.
     */
    @POST("category/insert")
    suspend fun insertCategory(
        @Body body: CommunityCat,
        @Query("status") status: String = "published"
    )

    /**
     * Vote, learn and report all send a CommunityVote body with the category id in the path, and
     * each decodes the reply as a CommunityCat.
     */
    @POST("category/votes/{id}")
    fun voteCategory(
        @Body body: CommunityVote,
        @Path("id") id: String
    ): Single<CommunityCat>

    @POST("category/learn/{id}")
    fun learnCategory(
        @Body body: CommunityVote,
        @Path("id") id: String
    ): Single<CommunityCat>

    @POST("category/report/{id}")
    fun reportCategory(
        @Body body: CommunityVote,
        @Path("id") id: String
    ): Single<CommunityCat>

    /**
     * Sends the same CommunityVote body to challenge/{id}, but returns the reply undecoded.
     */
    @POST("challenge/{id}")
    fun challengeRegister(
        @Body body: CommunityVote,
        @Path("id") id: String
    ): Single<ResponseBody>

}
