/*
 * Creates a StringBuilder that already holds the single given character.
 */
package app.util;

public final class CharBuilders {
    public static StringBuilder newStringBuilder(char c) {
        return new StringBuilder().append(c);
    }
}
