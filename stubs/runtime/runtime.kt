// Stand-in for the record marker annotation.
package runtime

annotation class ModuleContext
