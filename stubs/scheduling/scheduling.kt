// Stand-in for the transport uploader: keeps each upload asked of it.
package scheduling

class Uploader { @JvmField val uploads = ArrayList<Any?>(); fun upload(context: Any?, attempt: Int, force: Boolean) { uploads.add(context) } }
