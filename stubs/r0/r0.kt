// Stand-in for the callback-to-future completer.
package r0

open class i

interface j { fun D(completer: i): Any? }
