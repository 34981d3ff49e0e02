package text.split;

import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;

public abstract class CharMatcher implements Predicate<Character> {
    public static final class NoneMatcher extends NamedMatcher {
        public static final NoneMatcher NONE = new NoneMatcher();
        public NoneMatcher() {
            super("CharMatcher.none()");
        }
        @Override
        public int indexIn(CharSequence sequence, int start) {
            Preconditions.checkPositionIndex(start, sequence.length());
            return -1;
        }

        @Override
        public boolean matches(char c) {
            return false;
        }
    }
    public static final class SingleCharMatcher extends PredicateMatcher {
        public final char character;
        public SingleCharMatcher(char c) {
            character = c;
        }
        @Override
        public boolean matches(char c) {
            return c == character;
        }
        @Override
        public String toString() {
            char c = character;
            char[] encoded = new char[6];
            encoded[0] = '\\';
            encoded[1] = 'u';
            // four hex digits, lowest nibble written last
            for (int i = 0; i < 4; i++) {
                encoded[5 - i] = DIGITS.charAt(c & 0xf);
                c >>= 4;
            }
            return "CharMatcher.is('" + String.copyValueOf(encoded) + "')";
        }
    }
    /**
     * A matcher that describes itself by a fixed name.
     */
    public abstract static class NamedMatcher extends PredicateMatcher {
        public final String description;

        public NamedMatcher(String description) {
            this.description = description;
        }
        @Override
        public final String toString() {
            return description;
        }
    }
    /**
     * Answers {@link Predicate#apply} through {@link #matches(char)}.
     */
    public abstract static class PredicateMatcher extends CharMatcher {
        @Override
        @Deprecated
        public boolean apply(Character character) {
            return matches(character);
        }
    }
    private static final String DIGITS = "0123456789ABCDEF";

    /**
     * Returns the index of the first matching character in a character sequence, starting from a
     * given position.
     *
     * @param sequence the character sequence to examine from the {@code start} index
     * @param start the first index to examine; must be nonnegative and no greater than {@code
     *     sequence.length()}
     * @return the index of the first matching character, guaranteed to be no less than {@code
     *     start}, or {@code -1} if no character matching this predicate is found
     * @throws IndexOutOfBoundsException if {@code start} is negative or greater than {@code
     *     sequence.length()}
     */
    public int indexIn(CharSequence sequence, int start) {
        final int length = sequence.length();
        Preconditions.checkPositionIndex(start, length);
        for (int i = start; i < length; i++) {
            if (matches(sequence.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    public abstract boolean matches(char c);
}
