/*
 * Iterates a GeneratedSequence lazily. The first element comes from initialValue and each later
 * one from nextValue applied to the previous element, ending at the first null. state is -2 before
 * the first element and -1 when the next element must be computed. It is 1 when pendingValue holds
 * an element and 0 when the sequence is finished.
 */
package unnamed

class SequenceIterator : Iterator<Any?> {
    private val source: GeneratedSequence

    private var state = -2

    private var pendingValue: Any? = null

    public constructor(source: GeneratedSequence) {
        this.source = source
    }

    private fun computeNext() {
        this.pendingValue = if (this.state == -2) {
            this.source.initialValue.invoke()
        } else {
            // pendingValue is never null here, because a null result sets state to 0 and state 0
            // stops any further computation.
            this.source.nextValue.invoke(this.pendingValue!!)
        }
        this.state = if (this.pendingValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (this.state < 0) {
            computeNext()
        }
        return this.state == 1
    }

    override fun next(): Any? {
        if (this.state < 0) {
            computeNext()
        }
        if (this.state == 0) {
            throw NoSuchElementException()
        }
        val value = this.pendingValue
        this.state = -1
        return value
    }
}
