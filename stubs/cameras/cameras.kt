// Stand-in for the camera catalog: the ids of the cameras that can be used.
package cameras

class CameraCatalog(private val ids: Set<String>) { fun getAvailableIds() = ids }
