package text.split;

/** Divides strings based on a {@link CharMatcher}. */
public final class CharMatcherStrategy implements Splitter.SplitStrategy {
    public final CharMatcher matcher;
    public CharMatcherStrategy(CharMatcher matcher) {
        this.matcher = matcher;
    }
}
