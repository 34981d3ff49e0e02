package text.split;

public class SplittingIterator extends Splitter.SplitIteratorBase {
    public final CharMatcherStrategy strategy;
    public SplittingIterator(CharMatcherStrategy strategy, Splitter splitter, CharSequence input) {
        super(splitter, input);
        this.strategy = strategy;
    }
}
