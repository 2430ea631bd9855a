// Stand-in for a holder of the dual surface processor.
package dualsupport

import dualsurfaces.DualProcessor

class ProcessorRef(@JvmField val processor: DualProcessor)
