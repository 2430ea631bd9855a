// Stand-in for Kotlin flows.
package Ga

interface c_2 { suspend fun a(value: Any?) }

interface b_2 { suspend fun I(collector: c_2) }

class n_2(private val kind: Int, private val downstream: c_2) : c_2 { override suspend fun a(value: Any?) = downstream.a(value) }
