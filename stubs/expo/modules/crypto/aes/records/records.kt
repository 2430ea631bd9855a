// Stand-in for the AES module's option records.
package expo.modules.crypto.aes.records

import expo.modules.crypto.aes.enums.DataFormat
import expo.modules.kotlin.types.Either
import expo.modules.kotlin.types.EitherOfThree

class SealedDataConfig(var ivLength: Int = 12, var tagLength: Int = 16)
class CiphertextOptions(var includeTag: Boolean = false, var outputFormat: DataFormat = DataFormat.BASE64)
class DecryptOptions(var output: DataFormat = DataFormat.BASE64, var additionalData: Either<ByteArray, String>? = null)
class EncryptOptions(
  var nonce: EitherOfThree<String, ByteArray, Int>? = null,
  var tagLength: Int? = null,
  var additionalData: Either<ByteArray, String>? = null,
)
