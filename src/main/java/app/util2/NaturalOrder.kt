package app.util2

/**
 * A strategy for comparing two objects in their natural order.
 */
object NaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    /**
     * Returns the ReverseOrder singleton, so reversing twice gives back this same object.
     */
    override fun reversed(): ReverseOrder { return ReverseOrder }
}
