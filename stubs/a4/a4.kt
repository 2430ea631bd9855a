// Stands for React Native's feature-flag accessor and its per-release-level providers (shrunk).
package a4

class b_2 { var provider: Any? = null }

class c_2(val kind: Int) {
  companion object { @JvmField var b: Any? = b_2() }
}

class d_2(val kind: Int)
