// Stands for a call from JavaScript waiting on its result: React Native's promise.
package bridge

typealias PendingCall = com.facebook.react.bridge.Promise
