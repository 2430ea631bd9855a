/*
 * Backs dynamic proxies of a JavaScript module interface: each call on the proxy is forwarded to
 * the React host with the module's registered JS name, the Java method name and the arguments as a
 * native array. invoke always returns null, so no result comes back from JavaScript.
 */
package app.react.host;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaScriptModuleRegistry;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.runtime.ReactHostImpl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public final class ModuleInvocationHandler implements InvocationHandler {
    public final ReactHostImpl reactHost;
    public final Class moduleInterface;

    public ModuleInvocationHandler(ReactHostImpl reactHost, Class moduleInterface) {
        Intrinsics.checkNotNullParameter(reactHost, "reactHost");
        this.reactHost = reactHost;
        this.moduleInterface = moduleInterface;
    }

    @Override // java.lang.reflect.InvocationHandler
    public final Object invoke(Object proxy, Method method, Object[] args) {
        Intrinsics.checkNotNullParameter(proxy, "proxy");
        Intrinsics.checkNotNullParameter(method, "method");
        // A method without parameters is called with null args.
        WritableNativeArray arguments = args != null ? Arguments.fromJavaArgs(args) : new WritableNativeArray();
        // The module name is looked up from the interface class on every call rather than stored.
        String moduleName = JavaScriptModuleRegistry.Companion.getJSModuleName(this.moduleInterface);
        String name = method.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        this.reactHost.c(moduleName, name, arguments);
        return null;
    }
}
