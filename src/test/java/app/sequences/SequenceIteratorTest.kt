/*
 * Checks that SequenceGenerator yields the seed and then each successor until the next function
 * returns null, after which next throws, and that LeadingSequence keeps only the leading run of
 * LeadingElement items, stopping at the first other value, so an empty source yields nothing.
 */
package app.sequences

import elements.LeadingElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class SequenceIteratorTest {
  @Test fun generatorRunsToItsNullAndLeadingStopsAtTheFirstOther() {
    val it = SequenceGenerator({ 1 }, { n -> if ((n as Int) < 3) n + 1 else null }).iterator()
    assertEquals(listOf(1, 2, 3), listOf(it.next(), it.next(), it.next()))
    assertFalse(it.hasNext())
    assertEquals(NoSuchElementException::class.java, runCatching { it.next() }.exceptionOrNull()?.javaClass)
    val a = object : LeadingElement {}
    val b = object : LeadingElement {}
    assertEquals(listOf(a, b), LeadingSequence(sequenceOf(a, b, "x", object : LeadingElement {})).toList())
    assertEquals(emptyList<Any?>(), LeadingSequence(emptySequence<Any>()).toList())
  }
}
