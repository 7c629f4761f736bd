package data.sync

import com.pelreria.PelreriaApplication
import com.pelreria.data.remote.MvpStarterService
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import Jd.D_2
import Jd.w_2
import Jd.z_2
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider {

    /**
     * A new subscriber receives the latest value, and ProgressUpdate(0, 0, 0) before any download
     * has reported.
     */
    private val progressSubject: BehaviorSubject<ProgressUpdate> =
        BehaviorSubject.createDefault<ProgressUpdate>(ProgressUpdate(0, 0, 0))

    private fun createGson(): Gson {
        return GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
    }

    private fun buildService(gson: Gson, progress: Boolean): MvpStarterService {
        return Retrofit.Builder()
            .baseUrl("https://app.service.example/api/v0.1/")
            .client(buildClient(progress))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(MvpStarterService::class.java)

    }

    private fun buildClient(progress: Boolean): z_2 {
        T4.a_2(PelreriaApplication.appContext, true, T4.b_2.ONE_HOUR)
        val builder = z_2.a_2()
        builder
            .d(Jd.c_2(PelreriaApplication.appContext.cacheDir, 20 * 1024 * 1024L))
            .b(StethoInterceptor())
            .a(GzipRequestInterceptor())
        // Only clients built with progress = true report download progress; getService() leaves it
        // off by default.
        if (progress) {
            builder.a(ProgressInterceptor())
        }
        builder
            .e(60, TimeUnit.SECONDS)
            .K(60, TimeUnit.SECONDS)
            .f(60, TimeUnit.SECONDS)
        return builder.c()
    }

    /**
     * Each call builds a new Gson, client and service; nothing is shared between calls.
     */
    fun getService(
        progress: Boolean = false
    ) = buildService(createGson(), progress)


    class ProgressInterceptor : w_2 {
        override fun intercept(chain: w_2.a_2): D_2 {
            val originalResponse = chain.a(chain.request())
            return originalResponse.D()
                .b(ProgressResponseBody(originalResponse.a()!!, ProgressSink))
                .c()
        }
    }

    /**
     * Every progress-enabled client publishes to this one subject, so updates from concurrent
     * downloads interleave.
     */
    private object ProgressSink : (ProgressUpdate) -> Unit {
        override operator fun invoke(progress: ProgressUpdate) = progressSubject.onNext(progress)
    }
}
