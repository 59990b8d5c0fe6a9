// Stand-in for the push/marketing SDK's Optional (the SDK is not served): a value that may be absent.
package com.netmera.internal;

/** Holds a value or nothing. */
public final class Optional<T> {
    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> fromNullable(T value) {
        return new Optional<>(value);
    }
}
