package app.error;

import android.util.Log;

/** Where a request's error ends when its subscriber has no error callback of its own. */
public final class ErrorHandler {

    private ErrorHandler() {
    }

    public static void handle(Throwable error) {
        Log.e("BoarStar", "Unhandled error", error);
    }
}
