/*
 * Builds the Retrofit service for server calls, and each getService call creates a fresh Gson,
 * OkHttpClient and Retrofit instance. The client adds a 20 MiB disk cache, a network inspection
 * interceptor, request gzip and, when asked, a progress interceptor. The progress interceptor's
 * updates reach progressSubject through ProgressSink.
 */
package data.sync

import com.pelreria.PelreriaApplication
import com.pelreria.data.remote.MvpStarterService
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider {

    /**
     * Starts with a zero update so that subscribers get a value on subscription, then holds the
     * most recent update.
     */
    private val progressSubject: BehaviorSubject<ProgressUpdate> =
        BehaviorSubject.createDefault<ProgressUpdate>(ProgressUpdate(0, 0, 0))

    private fun createGson(): Gson {
        // Field names map to lower-case underscore JSON keys, so userId becomes user_id. Dates use
        // an ISO-style pattern with a literal Z.
        return GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
    }

    private fun buildService(gson: Gson, progress: Boolean): MvpStarterService {
        // The pelreria.server system property can override the host. The appended path ends with a
        // slash, as Retrofit requires of base URLs.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("pelreria.server", "https://app.service.example") + "/api/v0.1/")
            .client(buildClient(progress))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(MvpStarterService::class.java)

    }

    private fun buildClient(progress: Boolean): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder
            .cache(Cache(PelreriaApplication.appContext.cacheDir, 20 * 1024 * 1024L))
            .addNetworkInterceptor(StethoInterceptor())
            .addInterceptor(GzipRequestInterceptor())
        // Application interceptors run in the order they were added, so GzipRequestInterceptor
        // sees the request before ProgressInterceptor. The Stetho interceptor is a network
        // interceptor, so it sees the already compressed request.
        if (progress) {
            builder.addInterceptor(ProgressInterceptor())
        }
        builder
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
        return builder.build()
    }

    fun getService(
        progress: Boolean = false
    ) = buildService(createGson(), progress)


    class ProgressInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalResponse = chain.proceed(chain.request())
            // Swapping in the wrapper means bytes are counted as the caller reads the body, not
            // when the response headers arrive.
            return originalResponse.newBuilder()
                .body(ProgressResponseBody(originalResponse.body!!, ProgressSink))
                .build()
        }
    }

    private object ProgressSink : (ProgressUpdate) -> Unit {
        override operator fun invoke(progress: ProgressUpdate) = progressSubject.onNext(progress)
    }
}
