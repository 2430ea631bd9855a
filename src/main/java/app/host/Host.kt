package app.host

/** A host delivered to its result listener. */
class Host
