// Stand-in for the record field marker annotation.
package markers

annotation class FieldMarker
