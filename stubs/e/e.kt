// Stand-in for the visual media pick request.
package e

class j {
  @JvmField var a: f.i = f.f_2.a
  @JvmField var b = 0
  @JvmField var c = false
  @JvmField var d = 1
}
