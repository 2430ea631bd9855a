/*
 * A callback that routes one router message.
 */
package app.routing

fun interface MessageRouter { fun route(message: app.messages.RouterMessage) }
