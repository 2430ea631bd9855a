// Stand-in for the data store interface.
package androidx.datastore.core

interface DataStore<T> {
  val data: kotlinx.coroutines.flow.Flow<T>
  suspend fun updateData(transform: suspend (t: T) -> T): T
}
