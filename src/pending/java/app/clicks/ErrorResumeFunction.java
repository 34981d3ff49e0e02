package app.clicks;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.infrastructure.exceptions.ApiException;
import com.brivavo.boarstar.infrastructure.exceptions.AppException;
import com.brivavo.boarstar.infrastructure.exceptions.NetworkException;
import com.brivavo.boarstar.infrastructure.exceptions.UnknownException;
import com.squareup.moshi.JsonDataException;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.functions.Function;

import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a failed request into the app's exception types, which SimpleMaybeObserver reports.
 */
public enum ErrorResumeFunction implements Function<Throwable, MaybeSource<Object>>
{
    FALLBACK;

    @Override
    public MaybeSource<Object> apply(Throwable error)
    {
        if (error instanceof UnknownHostException || error instanceof ConnectException || error instanceof HttpException) {
            return Maybe.error(new NetworkException(R.string.network_error, error));
        }
        if (error instanceof JsonDataException) return Maybe.error(new AppException(R.string.parse_error, error));
        if (error instanceof ApiException) return Maybe.error(error);
        return Maybe.error(new UnknownException(error));
    }

    @SuppressWarnings("unchecked")
    <T> Function<Throwable, MaybeSource<T>> function()
    {
        return (Function<Throwable, MaybeSource<T>>) (Function<?, ?>) this;
    }
}
