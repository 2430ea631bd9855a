// Stand-in for the dialog module's fragment manager: the dialogs shown.
package q4

class d_2 { @JvmField val shown = ArrayList<android.os.Bundle>() }
