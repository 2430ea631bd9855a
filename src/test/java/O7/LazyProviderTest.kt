/*
 * Checks, under Robolectric with a plain Application, that a FetchModule built over an AppContext
 * creates its lazy values once and wires them together: the client and its two interceptors, the
 * cookie handler and container, and a named coroutine scope. LazyProvider is also expected to
 * throw IllegalArgumentException when the AppContext was given null.
 */
package O7

import android.app.Application
import expo.modules.kotlin.AppContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LazyProviderTest {
  @Test fun buildsTheFetchModuleValuesByGrid() {
    val context = RuntimeEnvironment.getApplication()
    val module = FetchModule(AppContext(context))
    val client = module.client.value as Qa.C_2
    // A second read returning the same instance shows the lazy value is cached, not rebuilt on
    // each access.
    assertSame(client, module.client.value)
    assertEquals(2, client.c.size)
    // The interceptor order is part of what is checked: the first must hold the module's own React
    // context, the second the shared singleton.
    assertSame(module.reactContext(), (client.c[0] as ContextInterceptor).context)
    assertSame(SharedInterceptor.INSTANCE, client.c[1])
    assertTrue(module.cookieHandler.value is v4.d_2)
    // The cookie handler and the cookie jar container are different objects, and only the
    // container is the same object as the client's i0.
    assertNotSame(client.i0, module.cookieHandler.value)
    assertSame(client.i0, module.cookieJarContainer.value)
    val scope = module.coroutineScope.value as CoroutineScope
    // The scope is found through its CoroutineName element, and the !! fails the test if the scope
    // carries no name.
    assertEquals("expo.modules.fetch.CoroutineScope", scope.coroutineContext[CoroutineName]!!.name)
    // Without a React context nothing is built.
    assertThrows(IllegalArgumentException::class.java) { LazyProvider(FetchModule(AppContext(null)), 1).invoke() }
  }
}
