// Stand-in for the transport event store's schema manager.
package B5

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class k_2(version: Int, context: Context, name: String) : SQLiteOpenHelper(context, name, null, version) {
  override fun onCreate(db: SQLiteDatabase) {}
  override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
  companion object { @JvmField val Y = 7 }
}

/** The guard: runs a critical section. */
class i : C5.c_2 { fun u(section: e_2): Any? = synchronized(this) { section.run() } }

/** Kind 0 stores an event in its scheduler (a critical section); kind 5 configures an encoder session for a request. */
class e_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val kind: Int) : r0.j {
  constructor(scheduler: z5.a_2, context: u5.k_2, event: u5.i) : this(scheduler, context, event, 0)
  fun run(): Any? { (a as z5.a_2).stored.add(b as u5.k_2 to c as u5.i); return null }
  override fun D(completer: r0.i): Any? {
    val session = a as R.h_2
    session.h = b
    session.config = c
    completer.b(session.encoder)
    return "ConfigureVideoEncoderSession"
  }
}
