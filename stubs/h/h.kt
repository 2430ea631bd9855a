// Stand-in for the component activity.
package h

open class i : android.app.Activity()
