package app.dispatch3

/** An image's metadata: tags by name. */
class MetadataBundle(@JvmField val tags: Map<String, Any?> = emptyMap())
