// Stand-in for the record field marker annotation.
package marker

annotation class FieldMarker
