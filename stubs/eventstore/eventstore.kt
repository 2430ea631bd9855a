// Stand-in for the transport runtime's SQLite event store (run by Android's SQLite), its events and metadata.
package eventstore

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import transport.DeliveryContext
import urgency.Urgency

interface EventStore
fun interface StoreCallback { fun applyTo(obj: Any?): Any? }
class StoreConfig(@JvmField val maxPageSize: Int, @JvmField val maxAge: Long)
data class MetadataEntry(@JvmField val name: String, @JvmField val value: String)
class EventRecord(@JvmField val name: String, @JvmField val metadata: Map<String, String> = emptyMap()) {
  fun toBuilder() = session.EventBuilder(name, LinkedHashMap(metadata))
}
class StoredEvent(@JvmField val id: Long, @JvmField val context: DeliveryContext, @JvmField val record: EventRecord)

/** Events, their metadata and drop counts in one database; [clock] gives the time in ms. */
class SqlEventStore(@JvmField val config: StoreConfig, @JvmField val clock: Clock = Clock { System.currentTimeMillis() }) : EventStore {
  fun interface Clock { fun getTime(): Long }
  // Opens an in-memory database, so stored events last only as long as this object; the library's
  // store keeps them in a database file.
  private val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
    execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, transport_name TEXT, timestamp_ms INTEGER, payload TEXT)")
    execSQL("CREATE TABLE event_metadata (event_id INTEGER, name TEXT, value TEXT)")
    execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER, PRIMARY KEY (log_source, reason))")
    execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms BIGINT)")
    execSQL("INSERT INTO global_log_event_state VALUES (0)")
  }
  fun getDatabase() = db
  fun database() = db

  fun inTransaction(callback: StoreCallback): Any? {
    // Begins at once without retrying; the library's store retries while the database is locked,
    // up to a timeout.
    db.beginTransaction()
    try { return callback.applyTo(db).also { db.setTransactionSuccessful() } } finally { db.endTransaction() }
  }

  /** The events of one backend and urgency, oldest first, at most [limit]. */
  fun loadEvents(db: SQLiteDatabase, context: DeliveryContext, limit: Int): ArrayList<StoredEvent> =
    db.query("events", arrayOf("_id", "transport_name"), "backend_name = ? AND priority = ?", arrayOf(context.backendName, context.urgency.ordinal.toString()), null, null, "_id", limit.toString()).use { c ->
      ArrayList<StoredEvent>().apply { while (c.moveToNext()) add(StoredEvent(c.getLong(0), context, EventRecord(c.getString(1)))) }
    }

  /** Adds [count] to the drops of [logSource] for [reason]. */
  fun recordLogEventDropped(count: Int, reason: reasons.DropReason, logSource: String) {
    db.execSQL("INSERT OR IGNORE INTO log_event_dropped VALUES (?, ?, 0)", arrayOf<Any>(logSource, reason.number))
    db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?", arrayOf<Any>(count, logSource, reason.number))
  }
  fun recordDropped(count: Int, reason: reasons.DropReason, logSource: String) = recordLogEventDropped(count, reason, logSource)

  companion object {
    @JvmStatic fun toIdList(ids: Iterable<*>) = ids.joinToString(",", "(", ")")
    @JvmStatic fun tryWithCursor(cursor: Cursor, function: store.StoreFunction): Any? = cursor.use { function.apply(it) }
  }
}
