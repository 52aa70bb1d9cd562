package app.security

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Encrypts the user settings (the cloud drive token) with AES-GCM. The key lives in the Android
 * Keystore under one alias and never leaves it; [secretKey] hands out that key, or another one
 * where no keystore is available.
 */
class CryptoManager(private val secretKey: () -> SecretKey = ::keystoreKey) {

    /** Writes the IV length, the IV, the cipher text length and the cipher text to [output]. */
    fun encrypt(bytes: ByteArray, output: OutputStream) {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // No IV is given, so the cipher makes a fresh random one on every call and equal settings
        // never encrypt alike.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey())
        val encrypted = cipher.doFinal(bytes)
        DataOutputStream(output).apply {
            // The IV length is stored rather than assumed, so decrypt reads whatever length was
            // written.
            writeInt(cipher.iv.size)
            write(cipher.iv)
            writeInt(encrypted.size)
            write(encrypted)
            flush()
        }
    }

    /** Reads what [encrypt] wrote; a changed byte makes the GCM tag check throw. */
    fun decrypt(input: InputStream): ByteArray {
        val data = DataInputStream(input)
        // Lengths come from the stream; a stream that ends early makes readFully throw
        // EOFException.
        val iv = ByteArray(data.readInt()).also { data.readFully(it) }
        val encrypted = ByteArray(data.readInt()).also { data.readFully(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // TAG_BITS must match the tag length encrypt produced, or every file fails the tag check.
        cipher.init(Cipher.DECRYPT_MODE, secretKey(), GCMParameterSpec(TAG_BITS, iv))
        return cipher.doFinal(encrypted)
    }

    companion object {
        /**
         * Changing the alias leaves every stored file undecryptable, since the old key is no
         * longer found.
         */
        private const val KEY_ALIAS = "user_settings_key"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val TAG_BITS = 128

        /** The keystore key, made on first use. */
        fun keystoreKey(): SecretKey {
            // load(null) must run before the keystore can be queried.
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            (keyStore.getEntry(KEY_ALIAS, null) as? KeyStore.SecretKeyEntry)?.let { return it.secretKey }
            // The key is generated inside the keystore under KEY_ALIAS, so later calls find it
            // instead of making another.
            val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            generator.init(
                KeyGenParameterSpec.Builder(
                    KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build()
            )
            return generator.generateKey()
        }
    }
}
