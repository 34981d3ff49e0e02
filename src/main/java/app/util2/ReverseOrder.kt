package app.util2

/**
 * A strategy for comparing two objects in the reverse of their natural order.
 */
object ReverseOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    /**
     * Returns the NaturalOrder singleton, so reversing twice gives back this same object.
     */
    override fun reversed(): NaturalOrder { return NaturalOrder }
}
