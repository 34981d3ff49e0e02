/*
 * Maps a protobuf modality onto the descriptor Modality of the same name; null and any value not
 * listed become FINAL.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

object ModalityMapper {
    fun convertModality(modality: ProtoBuf.Modality?): Modality = when (modality) {
        ProtoBuf.Modality.OPEN -> Modality.OPEN
        ProtoBuf.Modality.ABSTRACT -> Modality.ABSTRACT
        ProtoBuf.Modality.SEALED -> Modality.SEALED
        else -> Modality.FINAL
    }
}
