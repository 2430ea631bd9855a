// Stand-in for the zoom control under its other name, with its executor.
package zoom

open class ZoomHandler(f: u.J0, b: u.n_2, @JvmField val executor: java.util.concurrent.Executor) : O5.p_2(f, b)
