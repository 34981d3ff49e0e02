/*
 * Walker handler that keeps the first descriptor matching the predicate in a shared reference the
 * caller can read after the walk; once one is stored, process returns false for every later node.
 */
package app.overrides

import app.graph.GraphWalker
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

class FirstMatchFinder(
    private val found: Ref.ObjectRef<CallableMemberDescriptor>,
    private val predicate: (CallableMemberDescriptor) -> Boolean
) : GraphWalker.NodeHandler<CallableMemberDescriptor, CallableMemberDescriptor?>() {

    override fun getResult(): CallableMemberDescriptor? = found.element

    override fun acceptResult(current: CallableMemberDescriptor) {
        // A reference already holding a value is never overwritten.
        if (found.element == null && predicate(current)) {
            found.element = current
        }
    }

    override fun process(current: CallableMemberDescriptor): Boolean =
        found.element == null
}
