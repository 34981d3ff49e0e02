/*
 * Joins two strings and two ints in order, using length only as the StringBuilder's starting
 * capacity.
 */
package media.ebml;

public final class MessageFormat {

    public static String format(int length, String message, int index, String message2, int size2) {
        return new StringBuilder(length).append(message)
                .append(index)
                .append(message2)
                .append(size2)
                .toString();
    }
}
