// Stand-in for the HTTP client's task runner.
package Ta

class c_2 { companion object { @JvmField val h = c_2() } }
