/*
 * A router message that wraps one arbitrary payload.
 */
package app.messages

class RouterMessage(@JvmField val what: Any?)
