/*
 * Wraps a class descriptor and exposes it under two property names. Equality and hash code use
 * only that descriptor, so holders with equal descriptors compare equal. c() and toString both
 * read the descriptor's w() result.
 */
package app.types

import app.types.c_2
import pd.z_2

open class ClassDescriptorHolder(final override val classDescriptor: cc.c_2, holder: ClassDescriptorHolder?) :
    ClassDescriptorProvider,
    c_2 {
    val descriptor: cc.c_2 = classDescriptor
    override fun c(): z_2 = classDescriptor.w()

    override fun equals(other: Any?): Boolean {
        return classDescriptor == (other as? ClassDescriptorHolder)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode();
    }

    override fun toString(): String {
        return StringBuilder().append("Class{").append(classDescriptor.w()).append('}').toString()
    }
}
