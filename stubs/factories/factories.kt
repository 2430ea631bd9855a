// Stand-in for a default factory.
package factories

class DefaultFactory
