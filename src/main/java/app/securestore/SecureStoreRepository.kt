package app.securestore

import android.content.SharedPreferences
import expo.modules.securestore.SecureStoreOptions

// Records under each key the keychain service that holds it.
class SecureStoreRepository(private val prefs: SharedPreferences) {
  fun set(key: String, options: SecureStoreOptions) = prefs.edit().putString(key, options.keychainService).commit()
}
