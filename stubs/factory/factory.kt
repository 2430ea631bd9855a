// Stand-in for a value factory interface.
package factory

interface Creator { fun create(): Any? }
