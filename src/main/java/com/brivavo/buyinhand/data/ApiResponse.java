package com.brivavo.buyinhand.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * APIs return the JSON response which can deserialize to instance of this class.
 */
public final class ApiResponse<T> {

    /**
     * Api status code.
     */
    private int status;

    /**
     * Api error message
     */
    @NonNull
    private String message = "";

    /**
     * Api data
     */
    @Nullable
    private Result<T> result;

    /**
     * Status and message come straight from the JSON. Message starts empty, so an absent key reads
     * as "" rather than null.
     */
    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @NonNull
    public final String getMessage() {
        return message;
    }

    public final void setMessage(@NonNull String message) {
        this.message = message;
    }

    /**
     * Null when the response carries no result, so check it before use.
     */
    @Nullable
    public final Result<T> getResult() {
        return result;
    }

    public final void setResult(@Nullable Result<T> result) {
        this.result = result;
    }
}
