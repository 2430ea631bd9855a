/*
 * Walks a sequence in one of two modes picked by the constructor: generator mode asks a
 * SequenceGenerator for a first value and then feeds each value back to get the next one, stopping
 * at null, while leading mode passes items from a wrapped iterator only as long as each is a
 * LeadingElement. Both modes share one state machine in which hasNext computes at most one value
 * ahead and next consumes it.
 */
package app.sequences

import elements.LeadingElement
import java.util.NoSuchElementException

/** 生成関数で値を順に作るシーケンスと、先頭から続くLeadingElementだけを返すシーケンスで共用するイテレータ。 */
class SequenceIterator : Iterator<Any?> {
    companion object {
        private const val MODE_GENERATOR = 0

        private const val MODE_LEADING = 1

        private const val STATE_INITIAL = -2

        private const val STATE_NOT_READY = -1

        private const val STATE_DONE = 0

        private const val STATE_READY = 1
    }

    val mode: Int

    val source: Any

    var state: Int

    /**
     * Generator mode keeps this after next returns, because the following computeNext passes it to
     * nextFunction.
     */
    var nextValue: Any? = null

    override fun hasNext(): Boolean {
        if (mode == MODE_GENERATOR) {
            // A state below STATE_DONE means INITIAL or NOT_READY; DONE is final and is never
            // recomputed.
            if (state < STATE_DONE) computeNext()
            return state == STATE_READY
        }
        if (state == STATE_NOT_READY) advanceToMatch()
        return state == STATE_READY
    }

    override fun next(): Any? {
        if (mode == MODE_GENERATOR) {
            if (state < STATE_DONE) computeNext()
            if (state == STATE_DONE) throw NoSuchElementException()
            val r = nextValue
            state = STATE_NOT_READY
            return r
        }
        if (state == STATE_NOT_READY) advanceToMatch()
        if (state == STATE_DONE) throw NoSuchElementException()
        val r = nextValue
        nextValue = null
        state = STATE_NOT_READY
        return r
    }

    /** 先頭要素モード。 */
    constructor(sequence: LeadingSequence) {
        this.mode = MODE_LEADING
        this.source = (sequence.source as Sequence<*>).iterator()
        this.state = STATE_NOT_READY
    }

    /** 生成関数モード。 */
    constructor(generator: SequenceGenerator) {
        this.mode = MODE_GENERATOR
        this.source = generator
        this.state = STATE_INITIAL
    }

    fun computeNext() {
        val generator = source as SequenceGenerator
        nextValue =
            if (state == STATE_INITIAL)
                generator.initialValue()
            else
                generator.nextFunction(nextValue!!)
        state = if (nextValue == null) STATE_DONE else STATE_READY
    }

    /** 条件に合わない要素が来た時点でシーケンスを終える。 */
    fun advanceToMatch() {
        val iterator = source as Iterator<*>
        if (iterator.hasNext()) {
            val item = iterator.next()
            if (item is LeadingElement) {
                state = STATE_READY
                nextValue = item
                return
            }
        }
        // DONE is final, so items after the first non-match are never read; for example, L1, L2,
        // X, L3 yields only L1 and L2.
        state = STATE_DONE
    }
}
