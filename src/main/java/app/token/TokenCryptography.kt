package app.token

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import app.startup.LazyProvider
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * Encrypts the API token for TokenStore with an AES key kept in the AndroidKeyStore, so the stored
 * text cannot be read without the device's key. The key is made on first use and removed by
 * clear. Ciphertext and IV are kept as Base64 strings.
 */
class TokenCryptography {

    class EncryptedValue(val data: String, val iv: String)

    private val keyStore: KeyStore by lazy { KeyStoreProvider(0).invoke() as KeyStore }

    private fun existingKey(): SecretKey? = keyStore.getKey(KEY_ALIAS, null) as SecretKey?

    private fun key(): SecretKey =
        existingKey() ?: (LazyProvider(1).invoke() as KeyGenerator).run {
            init(
                KeyGenParameterSpec.Builder(
                    KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build()
            )
            generateKey()
        }

    fun encrypt(value: String): EncryptedValue {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key())
        val data = cipher.doFinal(value.toByteArray(Charsets.UTF_8))
        return EncryptedValue(
            data = Base64.encodeToString(data, Base64.NO_WRAP),
            iv = Base64.encodeToString(cipher.iv, Base64.NO_WRAP)
        )
    }

    /**
     * Returns null when no key exists (nothing was encrypted with the current key) or the text
     * does not decrypt with it.
     */
    fun decrypt(data: String, iv: String): String? {
        val key = existingKey() ?: return null
        return runCatching {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(Base64.decode(iv, Base64.NO_WRAP)))
            String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), Charsets.UTF_8)
        }.getOrNull()
    }

    fun clear() {
        if (keyStore.containsAlias(KEY_ALIAS)) {
            keyStore.deleteEntry(KEY_ALIAS)
        }
    }

    private companion object {
        const val KEY_ALIAS = "api_token_key"
        const val TRANSFORMATION = "AES/CBC/PKCS7Padding"
    }
}
