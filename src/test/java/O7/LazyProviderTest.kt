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
    val module = i(AppContext(context))
    val client = module.a.value as Qa.C_2
    assertSame(client, module.a.value)
    assertEquals(2, client.c.size)
    assertSame(module.a(), (client.c[0] as ContextInterceptor).context)
    assertSame(SharedInterceptor.INSTANCE, client.c[1])
    assertTrue(module.b.value is v4.d_2)
    assertNotSame(client.i0, module.b.value)
    assertSame(client.i0, module.c.value)
    val scope = module.d.value as CoroutineScope
    assertEquals("expo.modules.fetch.CoroutineScope", scope.coroutineContext[CoroutineName]!!.name)
    // Without a React context nothing is built.
    assertThrows(IllegalArgumentException::class.java) { LazyProvider(i(AppContext(null)), 1).invoke() }
  }
}
