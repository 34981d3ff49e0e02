/*
 * Wraps a Java class as a declaration container whose equality and hash depend only on that class.
 * The module name is accepted but not kept.
 */
package quadetec

class PureClassReference(override val jClass: Class<*>, moduleName: String) : ClassBasedDeclarationContainer {

    override fun equals(other: Any?): Boolean {
        return other is PureClassReference && jClass == other.jClass
    }

    override fun hashCode(): Int {
        return jClass.hashCode()
    }

    override fun toString(): String {
        return "$jClass (Kotlin reflection is not available)"
    }

}
