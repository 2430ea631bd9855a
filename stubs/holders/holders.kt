// Stand-in for a holder of the capture pipeline's picture taker.
package holders

class PipelineHolder(@JvmField val value: Any?)
