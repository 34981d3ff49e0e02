package app.clicks;

import app.rx.FlattenMapper;
import app.rx.GroupByDateOperator;

import com.brivavo.boarstar.data.ApiResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatten;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeObserveOn;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeOnErrorNext;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

public final class RxMaybeRetry
{
    /**
     * Order matters: flatten, subscribeOn(io), observe on the main thread, then GroupByDateOperator(step).
     * The error fallback wraps every earlier step, so their errors reach FALLBACK.
     */
    public static <T> Maybe<T> retry(int step, Maybe<ApiResponse<T>> maybe)
    {
        FlattenMapper<T> mapper = new FlattenMapper<>();
        Maybe<T> flattened = new MaybeFlatten<>(maybe, mapper).subscribeOn(Schedulers.io());
        Scheduler scheduler = AndroidSchedulers.mainThread();
        Objects.requireNonNull(flattened);
        Maybe<T> mapped = new MaybeObserveOn<>(flattened, scheduler).compose(new GroupByDateOperator<T>(step));
        ErrorResumeFunction fallback = ErrorResumeFunction.FALLBACK;
        Objects.requireNonNull(mapped);
        return new MaybeOnErrorNext<>(mapped, fallback.<T>function());
    }
}
