// Stand-in for component registration: factories, specs and traced instance factories.
package components

fun interface ComponentFactory { fun create(container: componentcontainer.ComponentContainer): Any? }
fun interface InstanceFactory { fun runTraced(c: container.DependencyContainer): Any? }
class ComponentSpec(@JvmField val factory: InstanceFactory)
