// Stand-in for CameraX use-case target names.
package naming

object TargetNames {
  @JvmStatic fun describe(targets: Int): String =
    listOf(1 to "PREVIEW", 2 to "VIDEO_CAPTURE", 4 to "IMAGE_CAPTURE").filter { targets and it.first != 0 }.joinToString("|") { it.second }
}
