// Stand-in for a fragment animation's info: [d] marks it done.
package T1

open class b_2 { @JvmField var done = false; fun d() { done = true } }
