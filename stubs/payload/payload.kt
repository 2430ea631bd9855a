// Stand-in for a request payload written to a parcel.
package payload

import android.os.Parcel
import android.os.Parcelable

open class RequestPayload(@JvmField val text: String?) : Parcelable {
  override fun describeContents() = 0
  override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(text)
}
