// Stand-in for Stetho's OkHttp network interceptor (com.facebook.stetho:stetho-okhttp3, not served here).
// The real one reports each request to Chrome's developer tools; there is no inspector here, so the
// request goes on unchanged.
package com.facebook.stetho.okhttp3

import okhttp3.Interceptor
import okhttp3.Response

class StethoInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
