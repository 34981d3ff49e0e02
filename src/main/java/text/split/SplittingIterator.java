/*
 * Produces the pieces of one input lazily, keeping its position in offset, which becomes -1 once
 * the last piece has been taken.
 */
package text.split;

public class SplittingIterator extends Splitter.SplitIteratorBase {
    public final CharMatcherStrategy strategy;
    public SplittingIterator(CharMatcherStrategy strategy, Splitter splitter, CharSequence input) {
        super(splitter, input);
        this.strategy = strategy;
    }

    /** The text up to the next separator, trimmed by the splitter's matcher; the last piece runs to the end. */
    @Override
    protected String computeNext() {
        while (offset != -1) {
            int start = offset;
            // With a comma matcher on "a,b", the first piece "a" ends at 1 and offset becomes 2;
            // no comma follows, so "b" runs to 3 and iteration ends. An empty input still yields
            // one empty piece.
            int end = limit == 1 ? -1 : strategy.matcher.indexIn(toSplit, offset);
            offset = end == -1 ? -1 : end + 1;
            if (end == -1) end = toSplit.length();
            while (start < end && matcher.matches(toSplit.charAt(start))) start++;
            while (end > start && matcher.matches(toSplit.charAt(end - 1))) end--;
            if (omitEmpty && start == end) continue;
            limit--;
            return toSplit.subSequence(start, end).toString();
        }
        return endOfData();
    }
}
