// Stand-in for the host activity that launches contracts.
package activity

open class HostActivity : android.app.Activity()
