// Stand-in for the record field marker annotation.
package t8

annotation class a_2
