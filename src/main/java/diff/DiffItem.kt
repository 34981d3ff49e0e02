package diff

/**
 * An item of a diffed list: the list asks whether two items stand for the same thing, then
 * whether their contents changed. Contents compare with equals unless an item says otherwise.
 */
interface DiffItem {
    fun areItemsTheSame(other: DiffItem): Boolean

    fun areContentsTheSame(other: DiffItem): Boolean = this == other
}
