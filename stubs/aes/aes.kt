// Stand-in for the secure store's AES encryptor: decrypts an item sealed with AES-GCM.
package aes

import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import org.json.JSONObject

open class SymmetricEncryptor {
  /** Decrypts the "ct" field with the "iv" and the "tlen" tag length; returns the plain text. */
  open fun decryptItem(key: String, json: JSONObject, entry: KeyStore.SecretKeyEntry, options: Any?, prompt: Any?, continuation: Any?): Any? {
    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
    cipher.init(Cipher.DECRYPT_MODE, entry.secretKey, GCMParameterSpec(json.getInt("tlen"), Base64.decode(json.getString("iv"), 0)))
    return String(cipher.doFinal(Base64.decode(json.getString("ct"), 0)))
  }
}
