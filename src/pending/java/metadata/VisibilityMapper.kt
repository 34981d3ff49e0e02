/*
 * Maps protobuf visibility and member-kind values onto their descriptor counterparts, one case per
 * constant, with a fixed fallback for null or unlisted input.
 */
package metadata

import descriptors.DescriptorVisibilities
import descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

object VisibilityMapper {
    /**
     * Null or any visibility not listed here falls back to PRIVATE, not PUBLIC.
     */
    @JvmStatic
    fun convertVisibility(modalityMapper: ModalityMapper, visibility: ProtoBuf.Visibility?): DescriptorVisibility =
        when (visibility) {
            ProtoBuf.Visibility.INTERNAL -> DescriptorVisibilities.INTERNAL
            ProtoBuf.Visibility.PRIVATE -> DescriptorVisibilities.PRIVATE
            ProtoBuf.Visibility.PRIVATE_TO_THIS -> DescriptorVisibilities.PRIVATE_TO_THIS
            ProtoBuf.Visibility.PROTECTED -> DescriptorVisibilities.PROTECTED
            ProtoBuf.Visibility.PUBLIC -> DescriptorVisibilities.PUBLIC
            ProtoBuf.Visibility.LOCAL -> DescriptorVisibilities.LOCAL
            else -> DescriptorVisibilities.PRIVATE
        }

    /**
     * Only FAKE_OVERRIDE, DELEGATION and SYNTHESIZED map across by name; null and every other kind
     * become DECLARATION.
     */
    @JvmStatic
    fun convertMemberKind(modalityMapper: ModalityMapper, kind: ProtoBuf.MemberKind?): CallableMemberDescriptor.Kind =
        when (kind) {
            ProtoBuf.MemberKind.FAKE_OVERRIDE -> CallableMemberDescriptor.Kind.FAKE_OVERRIDE
            ProtoBuf.MemberKind.DELEGATION -> CallableMemberDescriptor.Kind.DELEGATION
            ProtoBuf.MemberKind.SYNTHESIZED -> CallableMemberDescriptor.Kind.SYNTHESIZED
            else -> CallableMemberDescriptor.Kind.DECLARATION
        }
}
