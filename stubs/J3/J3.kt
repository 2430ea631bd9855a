// Stands for React Native's release level (shrunk).
package J3

enum class b_2 { EXPERIMENTAL, CANARY, STABLE }
