/*
 * Holder for an id and a name; name starts as "", so it is non-null until setName(null) is called.
 */
package com.brivavo.buyinhand.data;

public final class Tipoff {
    private long id;
    private String name = "";

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String s) {
        name = s;
    }
}
