// Stand-in for CameraX's list and chained futures.
package L

class o_2 { @JvmField var e0: r0.i? = null }

class d_2 { @JvmField var y: r0.i? = null }
