// Stands for the event store under its other name, and its cursor functions.
package store

import android.database.Cursor

typealias SQLiteEventStore = eventstore.SqlEventStore

/** Kind 2 reads the drop rows into [map] by log source and builds the client metrics. */
class StoreFunction(@JvmField val store: SQLiteEventStore, @JvmField val map: HashMap<Any?, Any?>, @JvmField val builder: metricsbuilder.ClientMetricsBuilder, @JvmField val kind: Int) {
  fun apply(c: Cursor): Any? {
    while (c.moveToNext()) @Suppress("UNCHECKED_CAST") (map.getOrPut(c.getString(0)) { ArrayList<Any?>() } as ArrayList<Any?>).add(reasons.DropReason.entries.first { it.number == c.getInt(1) } to c.getLong(2))
    map.forEach { (source, drops) -> builder.logSourceMetrics!!.add(source to drops) }
    return builder.build()
  }
}
