// Stand-in for a value provider interface.
package inject

interface ValueProvider { fun getValue(): Any? }
