// Stand-in for a keyed map.
package collection

class KeyMap : HashMap<Any?, Any?>()
