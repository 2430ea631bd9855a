/*
 * Describes NativeRequestInit to a reflective property layer. The companion builds one descriptor
 * that lists four properties (credentials, headers, method, redirect), each with a type
 * description and an index from 0 to 3. The get and set overrides turn those same indexes back
 * into field reads and writes on a NativeRequestInit target. Because the indexes passed to h_2 and
 * the when branches below are paired only by number, a property added or reordered in one place
 * must be matched in the other.
 */
package O7

import A8.P_2

import expo.modules.fetch.NativeRequestCredentials
import expo.modules.fetch.NativeRequestInit
import expo.modules.fetch.NativeRequestRedirect

import S8.f_2
import S8.h_2
import S8.i
import S8.m_2
import S8.p_2

import t8.a_2

import o2.d_2

/**
 * Holds no state. The companion's single instance is passed as the owner of every property entry.
 */
class RequestInitDescriptor : i {
    companion object {
        @JvmField
        val descriptor = run {
            // Created once, when the companion is first initialised, and shared by all four
            // property entries.
            val owner = RequestInitDescriptor()
            // Takes the described class, one class-level entry, the property entries and eight
            // separately built d_2 objects. Each type description is built with false as its
            // second argument. Since method is described by p_2.i and is set as a String, headers
            // is described as a List of Pairs whose two parts are also p_2.i, matching
            // List<Pair<String, String>> in the setter.
            f_2(
                NativeRequestInit::class.java,
                arrayOf(
                    P.a_2(13, P_2::class.java, emptyMap<String, Any?>(), false)
                ),
                arrayOf(
                    h_2(
                        "credentials",
                        arrayOf(
                            P.a_2(13, a_2::class.java, emptyMap<String, Any?>(), false)
                        ),
                        p_2.a(NativeRequestCredentials::class.java, false, null),
                        0,
                        owner
                    ),
                    h_2(
                        "headers",
                        arrayOf(
                            P.a_2(13, a_2::class.java, emptyMap<String, Any?>(), false)
                        ),
                        p_2.b(
                            List::class.java,
                            false,
                            listOf<m_2>(
                                p_2.b(
                                    Pair::class.java,
                                    false,
                                    listOf<m_2>(
                                        p_2.i,
                                        p_2.i
                                    )
                                )
                            )
                        ),
                        1,
                        owner
                    ),
                    h_2(
                        "method",
                        arrayOf(
                            P.a_2(13, a_2::class.java, emptyMap<String, Any?>(), false)
                        ),
                        p_2.i,
                        2,
                        owner
                    ),
                    h_2(
                        "redirect",
                        arrayOf(
                            P.a_2(13, a_2::class.java, emptyMap<String, Any?>(), false)
                        ),
                        p_2.a(NativeRequestRedirect::class.java, false, null),
                        3,
                        owner
                    )
                ),
                arrayOf(
                    d_2(),
                    d_2(),
                    d_2(),
                    d_2(),
                    d_2(),
                    d_2(),
                    d_2(),
                    d_2()
                )
            )
        }
    }

    /**
     * The index selects the property with the same number in the descriptor, so 1 returns headers
     * and 0 returns credentials. Any index outside 0 to 3 throws IndexOutOfBoundsException with
     * the index as its message. A target that is not a NativeRequestInit fails the cast with
     * ClassCastException.
     */
    override fun `__pika$PropertyGet`(target: Any?, propertyIndex: Int): Any? {
        return when (propertyIndex) {
            1 -> (target as NativeRequestInit).headers
            2 -> (target as NativeRequestInit).method
            3 -> (target as NativeRequestInit).redirect
            0 -> (target as NativeRequestInit).credentials
            else -> throw IndexOutOfBoundsException(propertyIndex.toString())
        }
    }

    /**
     * Uses the same index mapping as the getter. The headers cast can only check List because
     * generics are erased, so a list holding other element types gets through here and fails only
     * when an element is used as a Pair.
     */
    @Suppress("UNCHECKED_CAST")
    override fun `__pika$PropertySet`(target: Any?, propertyIndex: Int, value: Any?) {
        when (propertyIndex) {
            1 -> {
                (target as NativeRequestInit).headers =
                    value as List<Pair<String, String>>
            }
            // A null value throws at this cast, because the target type is the non-null String.
            2 -> {
                (target as NativeRequestInit).method = value as String
            }
            3 -> {
                (target as NativeRequestInit).redirect = value as NativeRequestRedirect
            }
            0 -> {
                (target as NativeRequestInit).credentials = value as NativeRequestCredentials
            }
            else -> throw IndexOutOfBoundsException(propertyIndex.toString())
        }
    }
}
