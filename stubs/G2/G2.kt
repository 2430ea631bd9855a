// Stand-in for the device year class: the year a phone of this total memory came out.
package G2

class b_2 {
  companion object {
    @JvmField var a: Int? = null
    @JvmStatic fun a(context: android.content.Context): Int {
      val info = android.app.ActivityManager.MemoryInfo()
      (context.getSystemService(android.content.Context.ACTIVITY_SERVICE) as android.app.ActivityManager).getMemoryInfo(info)
      val mb = info.totalMem / (1024 * 1024)
      val limits = longArrayOf(768, 1024, 1536, 2048, 3072, 4096, 6144)
      val i = limits.indexOfFirst { mb <= it }
      return if (i < 0) 2019 else intArrayOf(2010, 2012, 2013, 2014, 2015, 2016, 2018)[i]
    }
  }
}
