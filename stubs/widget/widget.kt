// Stand-in for the React text input that takes rich content from the keyboard.
package widget

class ContentEditText(context: android.content.Context) : android.widget.EditText(context) {
  @JvmField val received = ArrayList<viewcompat.ContentInfoCompat>()
}
