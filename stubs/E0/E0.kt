// Stand-in for the audio record's recording-callback registration.
package E0

object a_2 {
  @JvmField val registered = ArrayList<Any?>()
  @JvmStatic fun m(record: android.media.AudioRecord?, executor: java.util.concurrent.Executor, callback: Any) { registered.add(callback) }
  @JvmStatic fun n(record: android.media.AudioRecord?, callback: Any) { registered.remove(callback) }
}
