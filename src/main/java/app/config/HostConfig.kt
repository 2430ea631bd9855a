package app.config

/** The host's configuration. */
class HostConfig
