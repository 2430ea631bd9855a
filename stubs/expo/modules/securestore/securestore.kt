// Stand-in for the secure store's options.
package expo.modules.securestore

class SecureStoreOptions(val keychainService: String)
