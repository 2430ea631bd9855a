package app.requests

// The request of an HTTP call: the address it reads.
class HttpRequest(@JvmField val url: String)
