// Stand-in for the record field marker annotation.
package properties

annotation class ExpoProperty
