package app.imagepicker

/** A web message: [x] is its type (0 a string, 1 an array buffer) and [y] its data. */
class ImageOptions() {
  @JvmField var x = 0
  @JvmField var y: Any? = null

  constructor(data: String?) : this() { y = data }
}
