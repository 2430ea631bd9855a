// Stand-in for an audio stream callback.
package Z1

class a_2
