package iteration

/**
 * An iterator over a progression of values of type `Char`.
 * @property step the number by which the value is incremented on each step.
 */
class CharProgressionIterator(first: Char, last: Char, private val step: Int) : CharIterator() {
    private val end = last.toInt()
    /**
     * The progression is empty when first lies past last in the direction of step.
     */
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    /**
     * When empty, next starts at end, so the first nextChar call throws.
     */
    private var next = if (hasNext) first.toInt() else end

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        // Returning end clears hasNext, so any later call at end throws NoSuchElementException.
        if (value == end) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toChar()
    }
}
