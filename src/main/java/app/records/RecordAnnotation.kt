package app.records

// Marks a record class.
annotation class RecordAnnotation
