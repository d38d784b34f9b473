/*
 * Builds the OkHttp client used for API calls. It first tries to create an "SSL" SSLContext that
 * uses CustomTrustManager, then configures a builder with that socket factory, fixed timeouts and
 * a header-adding interceptor. In debug or staging builds it also adds body logging.
 * getOkHttpClient is the public entry point and delegates to the private builder, so each call
 * returns a newly built client.
 */
package com.zaldaVia.core.network

import android.content.Context

import com.zaldaVia.injection.GlobalKoinBridge
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils

import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * 60000 ms is 60 seconds, applied separately to the connect, read and write timeouts.
 */
private const val MEDIUM_PRIORITY_TIMEOUT: Long = 60000

private val TAG = LogUtils.makeLogTag(RetrofitUtils::class.java)

class OkHttpClientBuilder(private val context: Context,
                          private val deviceUtils: DeviceUtils,
                          private val appUtils: AppUtils,
                          private val appPreferences: AppPreferences) {

    private fun getOkHttpClientWithoutSSL(mobileNumber: String = ""): OkHttpClient {
        // Stays null if any caught exception occurs during setup; in that case the builder keeps
        // OkHttp's default socket factory.
        var sslSocketFactory: SSLSocketFactory? = null
        try {
            sslSocketFactory = SSLContext.getInstance("SSL").apply {
                init(null, arrayOf<TrustManager>(CustomTrustManager()), java.security.SecureRandom())
            }.socketFactory
        } catch (e: KeyManagementException) {
            LogUtils.error(TAG, e.toString())
        } catch (e: IllegalStateException) {
            LogUtils.error(TAG, e.toString())
        } catch (e: RuntimeException) {
            LogUtils.error(TAG, e.toString())
        } catch (e: NoSuchAlgorithmException) {
            LogUtils.error(TAG, e.toString())
        }

        val okHttpClientBuilder = OkHttpClient.Builder().apply {
            if (sslSocketFactory != null) {
                // This is a new CustomTrustManager instance, separate from the one passed to the
                // SSLContext above.
                sslSocketFactory(sslSocketFactory, CustomTrustManager())
            }
            connectTimeout(MEDIUM_PRIORITY_TIMEOUT, TimeUnit.MILLISECONDS)
            readTimeout(MEDIUM_PRIORITY_TIMEOUT, TimeUnit.MILLISECONDS)
            writeTimeout(MEDIUM_PRIORITY_TIMEOUT, TimeUnit.MILLISECONDS)
            // As a network interceptor it runs on every request actually sent, including redirects
            // and retries. The application-level logging interceptor added below runs before it,
            // so the logs do not show these headers.
            addNetworkInterceptor(AddHeaderInterceptor(context, deviceUtils, appUtils, appPreferences))
            // BODY level logs headers and full request and response bodies, and is added only for
            // debug or staging builds.
            if (GlobalKoinBridge.isAppDebug() || GlobalKoinBridge.isAppStaging()) {
                addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BODY
                })
            }
            // Hostname checks are delegated to the platform's default HttpsURLConnection verifier.
            hostnameVerifier { hostname, session ->
                HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
            }
        }

        return okHttpClientBuilder.build()
    }

    fun getOkHttpClient(mobileNumber: String = ""): OkHttpClient {

        return getOkHttpClientWithoutSSL(mobileNumber)
    }
}
