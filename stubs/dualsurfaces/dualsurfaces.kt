// Stand-in for the dual surface processor.
package dualsurfaces

import surfaces.OutputSurfaceHandle

interface DualProcessor { fun onOutputSurface(surface: OutputSurfaceHandle) }
