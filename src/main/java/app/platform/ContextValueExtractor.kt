/*
 * A function that derives a string from an Android Context.
 */
package app.platform

fun interface ContextValueExtractor { fun extract(context: android.content.Context): String }
