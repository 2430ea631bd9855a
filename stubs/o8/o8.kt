// Stand-in for the kinds of converted values.
package o8

enum class c_2 { STRING, NUMBER, BOOLEAN, MAP, ARRAY }
