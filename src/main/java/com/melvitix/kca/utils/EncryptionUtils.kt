/*
 * Encrypts a password string with an RSA public key embedded as PEM text and returns the
 * ciphertext as Base64. The object's initializer registers the BouncyCastle provider once, on
 * first access, before any call runs. The key text has its PEM markers stripped, is Base64-decoded
 * into X.509 bytes, and becomes a PublicKey for an RSA/ECB/PKCS1Padding cipher. Checked crypto
 * failures come back as a RuntimeException, and anything else is rethrown unchanged.
 */
package com.melvitix.kca.utils

import android.util.Base64

import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Security
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

import kotlin.text.Charsets

import org.bouncycastle.jce.provider.BouncyCastleProvider

object EncryptionUtils {

    /**
     * Security.addProvider appends the provider after the ones already installed, so getInstance
     * calls without a named provider still pick the first provider that supports the algorithm.
     */
    init {
        // Add BouncyCastle provider
        Security.addProvider(BouncyCastleProvider())
    }

    /**
     * Converts password to RSA encrypted Base64 string
     */
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * The key is parsed again on every call. Because PKCS#1 v1.5 padding is randomized, the same
     * password gives a different ciphertext each time.
     */
    fun encryption(password: String): String {
        try {
            val publicKeyString =
                "-----BEGIN PUBLIC KEY-----MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAiw8uLPR/pHF28rfG1+IyQQ/oB0jZRwOhEAlC5DZjqS721OfkD7Zn3ZatE71rO5/P0Qs8bHVyCAGvUr+CckDlOM6Kk46z6zNgqplMB9+wY7Y1F0EJ+tklmggFblFa9AXS5hLXoNuB4OgvrdBvyPd9Zm3TUlii8PIq6Xjt4GN6HYF9gALsK90hh+sKyI3rLXXrbF76sdJtEXRqmlb6h5fty9pIjrkQr5/cSfDjysyyszQkZEOLQuHpFcyaT6fETaEISl5WxMQZBO9lvMYogMcHBrDj/jFZ8PJQLImAZUnU+nbSL503tK6K73sst87OG4ikmFUmGy22fz7dlqgtPj39bzcayFmRJwPOTcItRGK3XtddhrZXC1CnEurXouHhKugbqXCrpfWDnh/493I59Mt2chtL0BrYOyzs8stYGlgjB1/H0J/uC+5iURA7z7Jt4mhbNX+JmS/84zha5B15uIfFQV88/nSoGB6wqnfpSyo466uL3sk56xomAyPiqbKKR/WI+j4JuCXHg4zJlMXq6cxkfpdgyw7P7AWvmY5pIOjpGCGkEXdwJB7j1B49knefvIjMK5aV6XU+hfaPGZ8vwJCCPzNxr8akxv73CvVncZ9kCsMWXi+BiNXwLIklpWzc4L3BUL5bMhi1hKlMQl4dUXlpd+24iz7AHpUyuR2gFQya4ScCAwEAAQ==-----END PUBLIC KEY-----"

            // Only the header and footer markers are removed; the body has no line breaks, so what
            // is left is plain Base64.
            val keyBody = publicKeyString
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
            val decode_ks = Base64.decode(keyBody, Base64.DEFAULT) // android
            val keySpec = X509EncodedKeySpec(decode_ks)
            val keyFactory = KeyFactory.getInstance("RSA")
            val publicKey = keyFactory.generatePublic(keySpec)

            // PKCS#1 v1.5 padding limits the plaintext to the key's byte length minus 11, and a
            // longer password makes doFinal throw.
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)

            val encrypted = cipher.doFinal(password.toByteArray(Charsets.UTF_8))
            // Android's Base64.DEFAULT wraps its output with line breaks, so a receiver must
            // accept a multi-line Base64 string.
            return  Base64.encodeToString(encrypted, Base64.DEFAULT)
        } catch (e: Exception) {
            // The listed exceptions are wrapped in a RuntimeException with the original as its
            // cause. Any other exception, such as a Base64 IllegalArgumentException, propagates as
            // is.
            when (e) {
                is NoSuchAlgorithmException,
                is InvalidKeySpecException,
                is NoSuchPaddingException,
                is InvalidKeyException,
                is IllegalBlockSizeException,
                is BadPaddingException -> throw RuntimeException("Error encrypting password", e)

                else -> throw e
            }
        }
    }
}
