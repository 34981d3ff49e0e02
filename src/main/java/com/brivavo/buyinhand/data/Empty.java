/*
 * A type with no fields, so Gson reads no values into it.
 */
package com.brivavo.buyinhand.data;

public final class Empty {
}
