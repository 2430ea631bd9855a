// Stand-in for the shrunk component activity (the context of a result contract).
package h

open class i : android.app.Activity()
