/*
 * Carries either a value or an error for one SKU operation. Callers either test isSuccess or let
 * getResult throw the error.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.google.common.base.MoreObjects;
import com.pf.common.utility.ExceptionUtils;

/**
 * The outcome of a SKU operation: a result, or the error that took its place.
 */
public final class SkuResult<T> {

    private final T result;
    private final Throwable error;

    /**
     * A success holding a null result still counts as a success, because only the error decides
     * isSuccess.
     */
    public SkuResult(T result) {
        this.result = result;
        this.error = null;
    }

    /**
     * Passing a null error builds a success whose result is null.
     */
    public SkuResult(Throwable error) {
        this.result = null;
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }

    public Throwable getError() {
        return error;
    }

    /**
     * Throws the error when there is one.
     */
    public T getResult() {
        if (error != null) {
            throw ExceptionUtils.propagate(error);
        }
        return result;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper("SkuResult")
                .add("result", result)
                .add("error", error)
                .toString();
    }
}
