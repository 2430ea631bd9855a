// Stand-in for the descriptor library's annotation holder and marker annotations.
package annotations

typealias AnyDispatcher = P.a_2

annotation class FieldMarker
annotation class RecordField
