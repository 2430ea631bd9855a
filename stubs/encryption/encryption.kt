// Stand-in for the secure store's key encryptor interface.
package encryption

import expo.modules.securestore.SecureStoreOptions
import java.security.KeyStore

interface KeyEncryptor {
  fun getKeyAlias(options: SecureStoreOptions): String
  fun getAuthAlias(options: SecureStoreOptions, requireAuthentication: Boolean): String
  fun createEntry(keyStore: KeyStore, options: SecureStoreOptions): KeyStore.Entry
}
