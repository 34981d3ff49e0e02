/*
 * Gives the walker the members a descriptor directly overrides, taken from its original when
 * useOriginal is set; a null descriptor or null original yields an empty list.
 */
package app.overrides

import app.graph.GraphWalker
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

class OverriddenMembersProvider<N>(
    private val useOriginal: Boolean
) : GraphWalker.Neighbors<CallableMemberDescriptor?> {

    override fun getOverriddenMembers(current: CallableMemberDescriptor?): Iterable<CallableMemberDescriptor?> {
        val member: CallableMemberDescriptor? = current
        return (if (useOriginal) member?.original else member)?.overriddenDescriptors ?: emptyList()
    }
}
