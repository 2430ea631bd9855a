// Stand-in for the shrunk kotlin.jvm.functions.Function0.
package i9

interface a_2<out R> : () -> R
