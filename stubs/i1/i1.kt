// Stand-in for the fragment special-effects controller: its container [a] and animation info.
package i1

class i(@JvmField val a: android.view.ViewGroup)
class e_2 : T1.b_2()
