// Stand-in for the secure store's options record.
package expo.modules.securestore

class SecureStoreOptions(var keychainService: String = "key_v1", var requireAuthentication: Boolean = false)
