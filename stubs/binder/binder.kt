// Stand-in for a binder proxy: its interface descriptor and remote binder.
package binder

import android.os.IBinder

open class BinderProxy(@JvmField val remote: IBinder, @JvmField val descriptor: String)
