/*
 * Encrypts strings with an RSA public key chosen by build type and returns the result as Base64
 * text. getPublicKey reads a Base64 key string from NDKUtils, either the production or the
 * non-production one depending on GlobalKoinBridge, and parses it as an X.509 key. encrypt
 * initializes the shared lazily created cipher with that key on every call, so the key is parsed
 * again each time.
 */
package com.zaldaVia.utils

import android.util.Base64
import com.zaldaVia.injection.GlobalKoinBridge
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

class RSACryptoUtils(private val ndkUtils: NDKUtils) {
    private val cipher by lazy {
        Cipher.getInstance(TRANSFORMATION)
    }

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    private fun getPublicKey(): PublicKey {
        val publicKey = if (GlobalKoinBridge.isAppProduction()) {
            ndkUtils.getAsymmetricProdEncryptionKey().toByteArray()
        } else {
            ndkUtils.getAsymmetricEncryptionKey().toByteArray()
        }
        val keyBytes: ByteArray = Base64.decode(publicKey, Base64.NO_WRAP)
        val spec = X509EncodedKeySpec(keyBytes)
        val keyFactory = KeyFactory.getInstance(ALGORITHM)
        return keyFactory.generatePublic(spec)
    }

    fun encrypt(plain: String): String? {
        var encryptedBytes: ByteArray? = null
        try {
            cipher.init(Cipher.ENCRYPT_MODE, getPublicKey())
            encryptedBytes = cipher.doFinal(plain.toByteArray())
        } catch (e: Exception) {
            LogUtils.error(this::class.java.simpleName, e.message)
        }
        // Any failure in key parsing or encryption is logged and leaves encryptedBytes null, so
        // callers get null instead of an exception.
        return if (encryptedBytes != null) {
            String(Base64.encode(encryptedBytes, Base64.NO_WRAP))
        } else {
            null
        }
    }

    private companion object {
        private const val ALGORITHM = "RSA"
        private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"
    }
}
