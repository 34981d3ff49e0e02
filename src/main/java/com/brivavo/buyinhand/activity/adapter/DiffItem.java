package com.brivavo.buyinhand.activity.adapter;

/**
 * An item of a diffed list: the list asks whether two items stand for the same thing, then
 * whether their contents changed. Contents compare with equals unless an item says otherwise;
 * Java implementers reach that default through {@link DiffItemDefaults}.
 */
public interface DiffItem {
    boolean areItemsTheSame(DiffItem other);

    default boolean areContentsTheSame(DiffItem other) {
        return DiffItemDefaults.areContentsTheSame(this, other);
    }

    final class DiffItemDefaults {
        private DiffItemDefaults() {
        }

        public static boolean areContentsTheSame(DiffItem item, DiffItem other) {
            return item.equals(other);
        }
    }
}
