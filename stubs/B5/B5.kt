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
