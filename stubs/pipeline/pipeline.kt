// Stand-in for CameraX's still-capture pipeline: its current request, processed images and picture taker.
package pipeline

class CapturePipeline {
  @JvmField var request: Any? = null
  @JvmField var holder: holders.PipelineHolder? = null
  @JvmField val processed = ArrayList<Any?>()
  fun processImage(image: Any) { processed.add(image) }
}
