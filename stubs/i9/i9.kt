// Stand-in for kotlin.jvm.functions.Function0.
package i9

interface a_2 : () -> Any?
