/*
 * Wraps the platform's default X509 trust manager, so server certificate checks and the accepted
 * issuer list are handed to it. The companion builds that delegate once, when the class is
 * initialised, from a TrustManagerFactory that uses the default algorithm and the system key
 * store. Any failure to get the factory, initialise it or find an X509 manager is turned into an
 * IllegalStateException, so the class fails at first use rather than on a later check.
 */
package com.zaldaVia.core.network

import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class CustomTrustManager : X509TrustManager {
    @Throws(CertificateException::class)
    override fun checkServerTrusted(x509CertificateArray: Array<X509Certificate>, authType: String) {
        defaultTrustManager.checkServerTrusted(
            x509CertificateArray,
            authType
        )
    }

    @Throws(CertificateException::class)
    override fun checkClientTrusted(x509Certificates: Array<X509Certificate>, authType: String) {
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return defaultTrustManager.acceptedIssuers
    }

    companion object {
        /**
         * Set once from the getter below; that getter builds a new factory every time it is read,
         * so reading systemTrustManager directly repeats all of that work.
         */
        private val defaultTrustManager = systemTrustManager
        private val systemTrustManager: X509TrustManager
            get() {
                val trustManagerFactory: TrustManagerFactory
                trustManagerFactory = try {
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                } catch (e: NoSuchAlgorithmException) {
                    throw IllegalStateException("Should never happen")
                }
                try {
                    // Passing a null KeyStore makes the factory use the platform's default set of
                    // trusted certificates.
                    trustManagerFactory.init(null as KeyStore?)
                } catch (e: KeyStoreException) {
                    throw IllegalStateException("Should never happen")
                }
                var systemTrustManager: X509TrustManager? = null
                // The loop has no break, so when several X509TrustManager instances are returned,
                // the last one in the array is kept.
                for (trustManager in trustManagerFactory.trustManagers) {
                    if (trustManager is X509TrustManager) {
                        systemTrustManager = trustManager
                    }
                }
                if (systemTrustManager == null) {
                    throw IllegalStateException("Should never happen")
                }
                return systemTrustManager
            }
    }
}
