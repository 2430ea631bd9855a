// Stand-in for a camera effect's surface processor.
package effects

import surfaces.SurfaceConsumer

interface ProcessorEffect : SurfaceConsumer
