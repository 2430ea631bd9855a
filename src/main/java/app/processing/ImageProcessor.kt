/*
 * A callback that is handed a processing result.
 */
package app.processing

fun interface ImageProcessor { fun process(result: app.processed.ProcessResult) }
