// Stand-in for the module runtime's union values: one value of one of the listed types.
package expo.modules.kotlin.types

open class Either<A, B>(@JvmField val value: Any)
class EitherOfThree<A, B, C>(value: Any) : Either<A, B>(value)
