// PLACEHOLDER: the GPS camera's full ImageFrame replaces this file.
package app.imaging

open class ImageFrame
