package app.components

/** Something that supplies values by its kind. */
interface ValueSource
