package com.torletro.uma.internal;

public final class ThrowableUtil {

    /** Never returns normally; declared to return so callers can write {@code throw propagate(e)}. */
    public static RuntimeException propagate(Throwable throwable) {
        // The throwable is rethrown as it is, without wrapping.
        throwUnchecked(throwable);
        // Never reached; it exists only to satisfy the return type.
        return null;
    }

    public static void throwUnchecked(Throwable e) {
        // The type argument makes the compiler treat the throw as unchecked, so checked exceptions
        // need no throws clause here.
        ThrowableUtil.<RuntimeException>sneakyThrow(e);
    }

    /**
     * Throws the given throwable as it is, without wrapping, even if it is a checked exception
     * the caller does not declare.
     *
     * @param throwable
     *            checked or unchecked exception to be thrown
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable throwable)
            throws T {
        throw (T) throwable;
    }
}
