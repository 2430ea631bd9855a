package app.dispatch2

/** Uploads client metrics from the store that counts dropped events. */
class MetricsUploader(@JvmField val metricsStore: Any?)
