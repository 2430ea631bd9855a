/*
 * Wraps a reference to a module of any type.
 */
package app.filesystem.bindings

class ModuleReference(@JvmField val module: Any?)
