// Stand-in for React Native's spacing types.
package N4

enum class G_2 { ALL, LEFT, RIGHT, TOP, BOTTOM, START, END, HORIZONTAL, VERTICAL, BLOCK_START, BLOCK_END, BLOCK }
