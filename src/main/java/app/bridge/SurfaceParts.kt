package app.bridge

import android.util.Size
import effects.ProcessorEffect
import java.util.concurrent.Executor

/** A request for the surface a processor draws its input from. */
class InputSurfaceRequest(@JvmField val resolution: Size)

/** A surface processor bound to the executor it runs on. */
class ProcessorBinding(@JvmField val processor: ProcessorEffect, @JvmField val executor: Executor)
