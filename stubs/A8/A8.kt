// Stand-in for the record marker annotation.
package A8

annotation class P_2
