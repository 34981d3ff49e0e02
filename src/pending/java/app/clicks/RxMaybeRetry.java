package app.clicks;

import app.rx.FlattenMapper;
import app.rx.GroupByDateOperator;

import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatten;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeObserveOn;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeOnErrorNext;

import java.util.Objects;

public final class RxMaybeRetry
{
    /**
     * Order matters: flatten, l(wa.a_2.b), observe on fa.b_2.a(), then GroupByDateOperator(step).
     * The error fallback wraps every earlier step, so their errors reach FALLBACK.
     */
    public static ga.f_2 retryMaybe(int step,ga.f_2 maybe)
    {
        FlattenMapper mapper = new FlattenMapper<>();
        ga.f_2 flattened = new MaybeFlatten<>(maybe, mapper).l(wa.a_2.b);
        ga.p_2 scheduler = fa.b_2.a();
        Objects.requireNonNull(flattened);
        ga.f_2 mapped = new MaybeObserveOn<>(flattened, scheduler).j(new GroupByDateOperator(step));
        ErrorResumeFunction fallback = ErrorResumeFunction.FALLBACK;
        Objects.requireNonNull(mapped);
        return new MaybeOnErrorNext<>(mapped, fallback);
    }
}
