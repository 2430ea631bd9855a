// Stand-in for the record marker annotation.
package modules

annotation class ExpoModule
