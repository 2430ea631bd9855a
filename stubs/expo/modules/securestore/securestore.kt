// Stand-in for the secure store's options record.
package expo.modules.securestore

class SecureStoreOptions(@JvmField var keychainService: String = "key_v1", @JvmField var requireAuthentication: Boolean = false)
