package app.compat

// The same kind-switched callback as app.callbacks'.
typealias IndexedCallback = app.callbacks.IndexedCallback
