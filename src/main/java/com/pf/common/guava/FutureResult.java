/*
 * Carries either a value or a throwable from a finished future; success is told apart by the error
 * being null, so a null value is a valid success.
 */
package com.pf.common.guava;

/**
 * The outcome of a future: its value, or the failure it ended with.
 */
public final class FutureResult<V> {

    private final V value;
    private final Throwable error;

    private FutureResult(V value, Throwable error) {
        this.value = value;
        this.error = error;
    }

    public static <V> FutureResult<V> success(V value) {
        return new FutureResult<V>(value, null);
    }

    public static <V> FutureResult<V> failure(Throwable error) {
        // A null error would make the result read as a success, so it is refused here.
        if (error == null) {
            throw new NullPointerException("error can't be null");
        }
        return new FutureResult<V>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }

    public V getValue() {
        return value;
    }

    public Throwable getError() {
        return error;
    }
}
