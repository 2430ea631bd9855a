// Stand-in for the record marker annotation.
package records

annotation class RecordMarker
