// Stand-in for the AES module's output formats.
package expo.modules.crypto.aes.enums

enum class DataFormat { BASE64, HEX }
