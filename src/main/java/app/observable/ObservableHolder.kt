package app.observable

/** Holds the live data whose current value subscribers fetch. */
class ObservableHolder(@JvmField val liveData: Any)
