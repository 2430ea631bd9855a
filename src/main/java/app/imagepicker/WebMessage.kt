package app.imagepicker

/** A web message: [type] is 0 for a string, 1 for an array buffer, and [data] its data. */
class WebMessage() {
  @JvmField var type = 0
  @JvmField var data: Any? = null

  constructor(data: String?) : this() { this.data = data }
}
