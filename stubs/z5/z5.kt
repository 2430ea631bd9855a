// Stand-in for the transport scheduler: its backends [c], guard [e] and the events it stored.
package z5

class Backends { @JvmField val backends = HashMap<String, v5.f_2>(); fun a(name: String) = backends[name] }

class a_2(@JvmField val c: Backends = Backends(), @JvmField val e: C5.c_2 = B5.i()) {
  @JvmField val stored = ArrayList<Pair<u5.k_2, u5.i>>()
  companion object { @JvmField val f: java.util.logging.Logger = java.util.logging.Logger.getLogger("DefaultScheduler") }
}
