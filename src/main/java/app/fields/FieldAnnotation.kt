package app.fields

// Marks a record field.
annotation class FieldAnnotation
