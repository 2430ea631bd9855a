/*
 * Builds one of a FetchModule's values on request, with grid choosing which: a C_2 over a builder
 * that has two interceptors added, a new v4.d_2, the client's i0 field, or a coroutine scope with
 * a fixed name.
 */
package O7

import Qa.C_2

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope

// Supplies one of the fetch module's values, chosen by [grid].
class LazyProvider(@JvmField val module: FetchModule, @JvmField val grid: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (grid) {
            0 -> C_2(run {
                val builder = J.q_2.c(module.reactContext()).a()

                // Order matters here, because builder.c is appended to, so the context interceptor
                // sits ahead of the shared one.
                builder.c.add(run {
                    ContextInterceptor(module.reactContext())
                })
                builder.c.add(SharedInterceptor.INSTANCE)

                builder
            })
            1 -> run {
                module.reactContext()

                v4.d_2()
            }
            2 -> run {
                (module.client.value as C_2).i0 as v4.a_2
            }
            else -> run {
                // Any grid other than 0, 1 or 2 ends up here, including negative values.
                CoroutineScope(module.getAppContext().g.x.R(CoroutineName("expo.modules.fetch.CoroutineScope")))
            }
        }
    }

}
