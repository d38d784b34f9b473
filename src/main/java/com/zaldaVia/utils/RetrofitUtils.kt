/*
 * Builds the Retrofit service for the app's API and parses its error bodies. Each call to
 * getRaltevoService or parseError builds a new OkHttpClient and a new Retrofit instance. The
 * client uses the platform default trust managers and hostname verifier, 60-second timeouts and a
 * network interceptor. That interceptor adds device, app, user and location metadata as headers to
 * every request. Body logging is added only in debug and staging builds. The companion object
 * holds the header names and values, plus getDomainName, which strips the scheme and a leading www
 * from a url.
 */
package com.zaldaVia.utils

import android.content.Context
import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.zaldaVia.common.APIInterface
import com.zaldaVia.common.ApiRepository

import com.zaldaVia.injection.GlobalKoinBridge
import com.zaldaVia.mobile.R
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.LocationData
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitUtils(
        private val context: Context,
        private val userPreferences: UserPreferences,
        private val appUtils: AppUtils,
        val repository: ApiRepository) {

    /**
     * Supported response types :-
     * - Gson
     */
    enum class ResponseType {
        RESPONSE_TYPE_GSON
    }

    /**
     * Fixed to Gson, so buildRetrofitAdapter always adds the Gson converter.
     */
    private val mResponseType = ResponseType.RESPONSE_TYPE_GSON
    private fun buildRetrofitAdapter(
            baseUrl: String,
            okHttpClient: OkHttpClient): Retrofit {
        Retrofit.Builder()
                .baseUrl(baseUrl).apply {
                    if (mResponseType == ResponseType.RESPONSE_TYPE_GSON) {
                        addConverterFactory(GsonConverterFactory.create(
                                GsonBuilder().apply {
                                    // JSON dates are read and written with a literal T between the
                                    // date and the time and a numeric zone offset such as +0530.
                                    setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                                }.create())
                        )
                    }
                }.client(okHttpClient)
                .build()
                .run {
                    // The return inside run exits buildRetrofitAdapter with the built Retrofit
                    // instance.
                    return this
                }
    }

    /**
     * Despite the name, this installs the platform's default trust managers and hostname verifier.
     * If any step of the TLS setup throws, the error is logged and the builder keeps OkHttp's own
     * defaults.
     */
    private fun getOkHttpClientWithoutSSL(): OkHttpClient {
        var sslSocketFactory: SSLSocketFactory? = null
        var x509TrustManager: X509TrustManager? = null
        try {
            val trustManagers = getTrustManagers()
            // first() throws NoSuchElementException when no X509TrustManager is present, and the
            // catch below then leaves both variables null.
            x509TrustManager = trustManagers.filterIsInstance<X509TrustManager>().first()
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, trustManagers, SecureRandom())
            sslSocketFactory = sslContext.socketFactory
        } catch (e: Exception) {
            LogUtils.error(TAG, e.toString())
        }
        return OkHttpClient.Builder().apply {
            // OkHttp takes the socket factory and the trust manager together, so both must have
            // been set.
            if (sslSocketFactory != null && x509TrustManager != null) {
                sslSocketFactory(sslSocketFactory, x509TrustManager)
            }
            // 60000 ms, that is 60 seconds, for each of connect, read and write.
            connectTimeout(MEDIUM_PRIORITY_TIMEOUT, TimeUnit.MILLISECONDS)
            readTimeout(MEDIUM_PRIORITY_TIMEOUT, TimeUnit.MILLISECONDS)
            writeTimeout(MEDIUM_PRIORITY_TIMEOUT, TimeUnit.MILLISECONDS)
            // As a network interceptor it runs after the application interceptors. The logging
            // interceptor below is an application interceptor, so it logs requests before these
            // headers are added.
            addNetworkInterceptor(AddHeaderInterceptor(context, userPreferences, appUtils))
            if (GlobalKoinBridge.isAppDebug() || GlobalKoinBridge.isAppStaging()) {
                val interceptor = HttpLoggingInterceptor()
                interceptor.level = HttpLoggingInterceptor.Level.BODY
                addInterceptor(interceptor)
            }
            hostnameVerifier { hostname, session ->
                HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
            }
        }.build()
    }

    private fun getTrustManagers(): Array<TrustManager> {
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's default trusted certificates.
        trustManagerFactory.init(null as KeyStore?)
        return trustManagerFactory.trustManagers
    }

    /**
     * Gets an [APIInterface] to communicate with web services.
     *
     * Builds [APIInterface] Retrofit adapter with the given
     * base url
     *
     */
    fun getRaltevoService(): APIInterface = buildRetrofitAdapter(context.getConfig(R.string.base_url), getOkHttpClient()).create(APIInterface::class.java)

    /**
     * Generic error response de-serialization and parsing
     *
     */
    fun parseError(response: Response<*>): GenericResponse<*> {
        // Returns an empty GenericResponse when there is no error body, when conversion yields
        // null, or when reading the body throws IOException, so callers never receive null.
        var error: GenericResponse<*>? = null
        val baseUrl = context.getString(R.string.base_url)
        // The converter is requested with an empty annotation array, so Gson chooses the adapter
        // from the class alone.
        val converter: Converter<ResponseBody, GenericResponse<*>> = buildRetrofitAdapter(baseUrl, getOkHttpClient())
                .responseBodyConverter(GenericResponse::class.java, arrayOfNulls(0))
        val responseBody = response.errorBody()
        if (responseBody != null) {
            try {
                if (converter.convert(responseBody).also { error = it } == null) {
                    error = GenericResponse<Any?>()
                }
                return error!!
            } catch (ignored: IOException) {
            }
        }
        return GenericResponse<Any?>()
    }

    /**
     * Both the service and the error parser get their client through this single call.
     */
    private fun getOkHttpClient() = getOkHttpClientWithoutSSL()

    class AddHeaderInterceptor(private val mContext: Context, private val userPreferences: UserPreferences, private val appUtils: AppUtils) : Interceptor {
        // Copies each outgoing request and adds headers to it. Optional values are added only when
        // they are non-empty, so a missing value produces no header at all rather than an empty
        // one.
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val original = chain.request()
            val requestBuilder = original.newBuilder()
            requestBuilder.run {
                addHeader(OS_NAME, DeviceUtils.getOSName())
                addHeader(OS_VERSION, DeviceUtils.deviceOSVersion)
                if (!TextUtils.isEmpty(GlobalKoinBridge.appVersionName())) addHeader(APP_VERSION_NAME, GlobalKoinBridge.appVersionName())
                // The version code is always sent, even when the version name was empty and
                // skipped.
                addHeader(APP_VERSION_CODE, GlobalKoinBridge.appVersionCode().toString())
                addHeader(PRODUCT_ID, RALTEVO_PRODUCT_ID)
                addHeader(MODEL, DeviceUtils.deviceName)
                addHeader(BRAND, DeviceUtils.deviceBrand)
                addHeader(CONTENT_TYPE, CONTENT_TYPE_JSON)
                // Gets the IMEI of device
                DeviceUtils.getDeviceIMEI(mContext, userPreferences.appPreferences).run {
                    if (!TextUtils.isEmpty(this)) {
                        addHeader(UNIQUE_ID, this)
                    }
                }
                // Gets the AndroidId of device
                DeviceUtils.getAndroidId(mContext).run {
                    if (!TextUtils.isEmpty(this)) {
                        addHeader(ANDROID_ID, this)
                    }
                }
                // Gets the SimId of device
                DeviceUtils.getSimId(mContext, appUtils).run {
                    if (!TextUtils.isEmpty(this)) {
                        addHeader(SIM_ID, this)
                    }
                }
                // add Notification Token
                userPreferences.appPreferences.getStringFromOtherPreference("gcm_token").run {
                    // isNullOrEmpty also rejects null, which is why the !! below does not throw;
                    // the same pattern is used for the other preference values.
                    if (!isNullOrEmpty()) {
                        addHeader(NOTIFICATION_TOKEN_HEADER_NAME, this!!)
                    }
                }
                // add Apps Flyer id
                getAppsFlyerId(mContext).run {
                    if (!TextUtils.isEmpty(this)) {
                        addHeader(KEY_RALTEVO_APPS_FLYER_ID, this)
                    }
                }
                userPreferences.appPreferences.getStringFromOtherPreference("advertising_id").run {
                    if (!isNullOrEmpty()) {
                        addHeader(KEY_RALTEVO_ADVERTISING_ID, this!!.fixHeader())
                    }
                }
                userPreferences.appPreferences.getStringFromOtherPreference("firebase_appinstance_id").run {
                    if (!isNullOrEmpty()) {
                        addHeader(FIREBASE_APPINSTANCE_ID, this!!)
                    }
                }
                userPreferences.getLocationFromPrefs("current_location").run {
                    // Both coordinates must be non-zero. For example, a stored location with
                    // latitude 0.0 and longitude 12.5 sends no location headers.
                    if (this != null && latitude != 0.0 && longitude != 0.0) {
                        addHeader("latitude", latitude.toString())
                        addHeader("longitude", longitude.toString())
                    }
                }
                LocaleUtils.getLanguage(mContext).run {
                    if (!TextUtils.isEmpty(this)) {
                        addHeader(RALTEVO_LANG, this)
                    }
                }
                // The value depends only on the debug flag, so staging and production builds both
                // send the release value.
                addHeader(BUILD_ID, if (GlobalKoinBridge.isAppDebug()) BUILD_ID_DEBUG else BUILD_ID_RELEASE)
                // Requests made with no stored auth token go out without the auth header.
                userPreferences.getStringFromUserPreference("auth_token").run {
                    if (!isNullOrEmpty()) {
                        addHeader(AUTH_KEY, this!!)
                    }
                }
                // proceed sends the rebuilt request on down the chain and returns its response.
                return chain.proceed(build())
            }
        }
    }

    /**
     * Header names and values used by the interceptor; the non-private ones can also be used by
     * other code.
     */
    companion object {
        private const val CONTENT_TYPE = "Content-Type"
        private const val CONTENT_TYPE_JSON = "application/json"
        const val CONTENT_TYPE_OCTET_STREAM = "application/octet-stream"

        const val OS_NAME = "OS-Name"
        const val OS_VERSION = "OS-Version"
        const val APP_VERSION_NAME = "App-Version-Name"
        const val APP_VERSION_CODE = "App-Version-Code"
        const val PRODUCT_ID = "Tsv-Product-Id"
        const val RALTEVO_PRODUCT_ID = "2"
        const val MODEL = "Model"
        const val BRAND = "Brand"
        const val UNIQUE_ID = "Unique-Id"
        const val ANDROID_ID = "android-id"
        const val SIM_ID = "sim-id"
        const val AUTH_KEY = "auth_api_key"
        const val DOCTOR_URL_AUTH_KEY = "auth-api-key"
        const val BUILD_ID = "Tsv-Build-Id"
        // for debug purposes
        const val BUILD_ID_DEBUG = "u2vbroc9/xH"
        const val BUILD_ID_RELEASE = "GX3QoctVuzy"
        const val NOTIFICATION_TOKEN_HEADER_NAME = "Notification-Token"
        const val KEY_RALTEVO_APPS_FLYER_ID = "Raltevo-Appsflyer-Id"
        const val KEY_RALTEVO_ADVERTISING_ID = "Raltevo-Advertising-Id"

        const val RALTEVO_LANG = "Raltevo-Lang"
        private const val MEDIUM_PRIORITY_TIMEOUT = 60000L
        private val TAG = LogUtils.makeLogTag(RetrofitUtils::class.java)

        private const val FIREBASE_APPINSTANCE_ID = "Firebase-AppInstance-Id"

        /**
         * Utility method to get the domain name of a url.
         *
         * @param url url with or without scheme
         * @return host of the url without a leading "www", or empty if the url is malformed
         */
        @JvmStatic
        fun getDomainName(url: String): String {
            var urlTemp = url
            if (!urlTemp.startsWith("http") && !urlTemp.startsWith("https")) {
                urlTemp = "http://$urlTemp"
            }
            var urlLocal: URL? = null
            try {
                urlLocal = URL(urlTemp)
            } catch (e: MalformedURLException) {
                LogUtils.error(TAG, "MalformedURLException : $e")
            }
            // A malformed url is logged and gives an empty host.
            var host = if (urlLocal != null) urlLocal.host else ""
            // substring(4) removes the three letters and the dot that follows them.
            if (host.startsWith("www")) host = host.substring(4)
            return host
        }
    }

    /**
     * Kept at runtime on functions and property accessors, so it can be read through reflection.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(
            AnnotationTarget.FUNCTION,
            AnnotationTarget.PROPERTY_GETTER,
            AnnotationTarget.PROPERTY_SETTER
    )
    annotation class ShapeSecure
}
