/*
 * Splits text into an unmodifiable list of pieces. split drives a SplittingIterator over the
 * input, and the iterator reads its trimming matcher, limit and omitEmpty setting from this
 * Splitter through SplitIteratorBase.
 */
package text.split;

import com.google.common.collect.AbstractIterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class Splitter {
    public interface SplitStrategy {

    }
    public List<String> split(CharSequence sequence) {
        Objects.requireNonNull(sequence);
        // The strategy is cast here, so a SplitStrategy that is not a CharMatcherStrategy throws
        // ClassCastException.
        AbstractIterator<String> splitter = new SplittingIterator((CharMatcherStrategy) strategy, this, sequence);
        List<String> result = new ArrayList<>();
        while (splitter.hasNext()) {
            result.add(splitter.next());
        }
        return Collections.unmodifiableList(result);
    }
    public final SplitStrategy strategy;
    public final CharMatcher matcher;
    public final int limit;

    public Splitter(SplitStrategy strategy) {
        this.strategy = strategy;
        // NONE matches nothing, so pieces are never trimmed, and the maximal limit keeps splitting
        // from stopping early.
        matcher = CharMatcher.NoneMatcher.NONE;
        this.limit = Integer.MAX_VALUE;
    }

    public abstract static class SplitIteratorBase extends AbstractIterator<String> {
        public final CharMatcher matcher;
        public final boolean omitEmpty;
        public final CharSequence toSplit;
        public int limit;
        public int offset = 0;
        public SplitIteratorBase(Splitter splitter, CharSequence toSplit) {
            this.matcher = splitter.matcher;
            // omitEmpty is always false here, so empty pieces are kept.
            this.omitEmpty = false;
            this.limit = splitter.limit;
            this.toSplit = toSplit;
        }
    }
}
