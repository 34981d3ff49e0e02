/*
 * Pairs a first Category, fixed when constructed, with a second one that stays null until
 * setSecondCategory is called and may be replaced later.
 */
package com.brivavo.buyinhand.data;

public final class ComposeCategory {
    private final Category firstCategory;
    private Category secondCategory;

    public ComposeCategory(Category firstCategory) {
        this.firstCategory = firstCategory;
    }

    public final Category getFirstCategory() {
        return this.firstCategory;
    }

    public final Category getSecondCategory() {
        return this.secondCategory;
    }

    public final void setSecondCategory(Category secondCategory) {
        this.secondCategory = secondCategory;
    }
}
