/*
 * Builds one of many unrelated objects on demand, chosen by an integer kind fixed at construction;
 * calling the instance as a no-argument function runs the matching branch of a single when
 * expression. No state is kept between calls, so every call builds a fresh result, and the
 * branches that start a thread or create a coroutine scope do so again on each call. Kind 0 and
 * any kind outside 0 to 18 throw IllegalStateException instead of returning. The two reflection
 * branches log a failure and fall back to null or an empty list.
 */
package app.bootstrap

import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.KeyEvent
import app.bridge.ViewManagerProvider
import com.facebook.react.bridge.ModuleSpec
import com.facebook.react.bridge.UiThreadUtil
import config.Options
import config.Settings
import expo.modules.core.interfaces.Package
import expo.modules.kotlin.ModulesProvider
import expo.modules.notifications.notifications.channels.AndroidXNotificationsChannelsProvider
import factories.DefaultFactory
import imaging.BitmapBuffers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import modules.ModulesPackageList
import ordering.SortComparator
import providers.DefaultProvider
import java.security.SecureRandom
import java.util.regex.Pattern
import kotlin.random.Random

/** kindの値に応じて異なるオブジェクトを生成するファクトリ。 */
class ServiceFactory : () -> Any? {
    /**
     * Read on every invoke call and never changed after construction, so one instance always
     * yields the same kind of result.
     */
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(settings: Settings, options: Options) {
        // Fixing kind at 15 makes invoke return an empty map.
        this.kind = 15
    }

    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Kind 0 never yields a value; invoke always throws for it.
            throw IllegalStateException("Star projection doesn't have type")
        }
        1 -> {
            BitmapBuffers(12)
        }
        2 -> {
            val spec = ModuleSpec.viewManagerSpec(ViewManagerProvider(2))
            // The returned map has exactly one entry, keyed "DebuggingOverlay".
            mapOf("DebuggingOverlay" to spec)
        }
        3 -> {
            // Kinds 3 and 4 each return a new SecureRandom.
            SecureRandom()
        }
        4 -> {
            SecureRandom()
        }
        5 -> {
            // Maps Android key codes to position-style key names such as KeyA, Digit0 and
            // ShiftLeft, keeping left and right modifiers apart; ENTER and DPAD_CENTER both give
            // "Enter", and codes not listed have no entry, so a lookup returns null for them.
            mapOf(
                KeyEvent.KEYCODE_A to "KeyA",
                KeyEvent.KEYCODE_B to "KeyB",
                KeyEvent.KEYCODE_C to "KeyC",
                KeyEvent.KEYCODE_D to "KeyD",
                KeyEvent.KEYCODE_E to "KeyE",
                KeyEvent.KEYCODE_F to "KeyF",
                KeyEvent.KEYCODE_G to "KeyG",
                KeyEvent.KEYCODE_H to "KeyH",
                KeyEvent.KEYCODE_I to "KeyI",
                KeyEvent.KEYCODE_J to "KeyJ",
                KeyEvent.KEYCODE_K to "KeyK",
                KeyEvent.KEYCODE_L to "KeyL",
                KeyEvent.KEYCODE_M to "KeyM",
                KeyEvent.KEYCODE_N to "KeyN",
                KeyEvent.KEYCODE_O to "KeyO",
                KeyEvent.KEYCODE_P to "KeyP",
                KeyEvent.KEYCODE_Q to "KeyQ",
                KeyEvent.KEYCODE_R to "KeyR",
                KeyEvent.KEYCODE_S to "KeyS",
                KeyEvent.KEYCODE_T to "KeyT",
                KeyEvent.KEYCODE_U to "KeyU",
                KeyEvent.KEYCODE_V to "KeyV",
                KeyEvent.KEYCODE_W to "KeyW",
                KeyEvent.KEYCODE_X to "KeyX",
                KeyEvent.KEYCODE_Y to "KeyY",
                KeyEvent.KEYCODE_Z to "KeyZ",
                KeyEvent.KEYCODE_0 to "Digit0",
                KeyEvent.KEYCODE_1 to "Digit1",
                KeyEvent.KEYCODE_2 to "Digit2",
                KeyEvent.KEYCODE_3 to "Digit3",
                KeyEvent.KEYCODE_4 to "Digit4",
                KeyEvent.KEYCODE_5 to "Digit5",
                KeyEvent.KEYCODE_6 to "Digit6",
                KeyEvent.KEYCODE_7 to "Digit7",
                KeyEvent.KEYCODE_8 to "Digit8",
                KeyEvent.KEYCODE_9 to "Digit9",
                KeyEvent.KEYCODE_ENTER to "Enter",
                KeyEvent.KEYCODE_SPACE to "Space",
                KeyEvent.KEYCODE_TAB to "Tab",
                KeyEvent.KEYCODE_DEL to "Backspace",
                KeyEvent.KEYCODE_ESCAPE to "Escape",
                KeyEvent.KEYCODE_SHIFT_LEFT to "ShiftLeft",
                KeyEvent.KEYCODE_SHIFT_RIGHT to "ShiftRight",
                KeyEvent.KEYCODE_CTRL_LEFT to "ControlLeft",
                KeyEvent.KEYCODE_CTRL_RIGHT to "ControlRight",
                KeyEvent.KEYCODE_ALT_LEFT to "AltLeft",
                KeyEvent.KEYCODE_ALT_RIGHT to "AltRight",
                KeyEvent.KEYCODE_META_LEFT to "MetaLeft",
                KeyEvent.KEYCODE_META_RIGHT to "MetaRight",
                KeyEvent.KEYCODE_DPAD_UP to "ArrowUp",
                KeyEvent.KEYCODE_DPAD_DOWN to "ArrowDown",
                KeyEvent.KEYCODE_DPAD_LEFT to "ArrowLeft",
                KeyEvent.KEYCODE_DPAD_RIGHT to "ArrowRight",
                KeyEvent.KEYCODE_DPAD_CENTER to "Enter"
            )
        }
        6 -> {
            // Unlike kind 5, left and right modifiers collapse to one name (both SHIFT codes give
            // "Shift"), space maps to a single space character, and letters and digits have no
            // entry.
            mapOf(
                KeyEvent.KEYCODE_ENTER to "Enter",
                KeyEvent.KEYCODE_DPAD_CENTER to "Enter",
                KeyEvent.KEYCODE_SPACE to " ",
                KeyEvent.KEYCODE_TAB to "Tab",
                KeyEvent.KEYCODE_DEL to "Backspace",
                KeyEvent.KEYCODE_ESCAPE to "Escape",
                KeyEvent.KEYCODE_SHIFT_LEFT to "Shift",
                KeyEvent.KEYCODE_SHIFT_RIGHT to "Shift",
                KeyEvent.KEYCODE_CTRL_LEFT to "Control",
                KeyEvent.KEYCODE_CTRL_RIGHT to "Control",
                KeyEvent.KEYCODE_ALT_LEFT to "Alt",
                KeyEvent.KEYCODE_ALT_RIGHT to "Alt",
                KeyEvent.KEYCODE_META_LEFT to "Meta",
                KeyEvent.KEYCODE_META_RIGHT to "Meta",
                KeyEvent.KEYCODE_DPAD_UP to "ArrowUp",
                KeyEvent.KEYCODE_DPAD_DOWN to "ArrowDown",
                KeyEvent.KEYCODE_DPAD_LEFT to "ArrowLeft",
                KeyEvent.KEYCODE_DPAD_RIGHT to "ArrowRight"
            )
        }
        7 -> {
            // Each call starts a new thread; start must come before getLooper, which returns null
            // for a thread that has not been started.
            val hThread = HandlerThread("FrescoAnimationWorker")
            hThread.start()
            Handler(hThread.getLooper())
        }
        8 -> {
            DefaultProvider()
        }
        9 -> {
            UiThreadUtil.a()
        }
        10 -> {
            // nextInt(2147418112) gives 0 through 2147418111, and adding 65536 shifts this to
            // 65536 through 2147483647, so the result is never below 65536 and the sum cannot
            // overflow Int.
            Random.nextInt(2147418112) + 65536
        }
        11 -> {
            var provider: ModulesProvider? = null
            try {
                // A missing or throwing no-argument constructor and a failed cast to
                // ModulesProvider all end in the catch below.
                val instance = ModulesPackageList::class.java.getConstructor().newInstance()
                provider = instance as ModulesProvider
            } catch (e: Exception) {
                Log.e("ExpoModulesHelper", "Couldn't get expo modules list.", e)
            }
            // Null whenever a step above failed, so users of kind 11 must handle a null result.
            provider
        }
        12 -> {
            AndroidXNotificationsChannelsProvider.a()
        }
        13 -> {
            DefaultFactory()
        }
        14 -> {
            // Matches a single hyphen, slash or space; for example, splitting "a-b/c d" gives a,
            // b, c and d.
            Pattern.compile("[-/ ]")
        }
        15 -> {
            // Kinds 15 and 18 both return an empty map.
            emptyMap<Any, Any>()
        }
        16 -> {
            try {
                // getPackageList is invoked as a static method, hence the null receiver.
                val packages = ModulesPackageList::class.java.getMethod("getPackageList").invoke(null)
                @Suppress("UNCHECKED_CAST")
                (packages as List<Package>).sortedWith(SortComparator(4))
            } catch (e: Exception) {
                // Any failure, including a ClassCastException raised while the comparator reads
                // the elements, gives an empty list instead of an exception.
                Log.e("ExpoModulesPackage", "Couldn't get expo package list.", e)
                emptyList<Package>()
            }
        }
        17 -> {
            // CoroutineScope adds its own Job, so each call gives an independent scope whose
            // coroutines run on the main dispatcher.
            CoroutineScope(Dispatchers.Main)
        }
        18 -> {
            emptyMap<Any, Any>()
        }
        else -> {
            throw IllegalStateException("CT type can't be obtain as KType")
        }
    }
}
