// Stand-in for DataFixerUpper 8 com.mojang.serialization.DataResult: a value, or an error message with an optional partial value.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

/**
 * Success and Error here carry no Lifecycle, unlike DataFixerUpper, where every result also holds
 * one that flatMap and the other combinators merge; nothing in this stub sets, reads or combines a
 * lifecycle.
 */
public sealed interface DataResult<R> permits DataResult.Success, DataResult.Error {
    static <R> DataResult<R> success(R result) {
        return new Success<>(result);
    }

    static <R> DataResult<R> error(Supplier<String> message) {
        return new Error<>(message, Optional.empty());
    }

    static <R> DataResult<R> error(Supplier<String> message, R partialResult) {
        return new Error<>(message, Optional.of(partialResult));
    }

    Optional<R> result();

    Optional<Error<R>> error();

    /** The value, or else the partial value of an error. */
    Optional<R> resultOrPartial();

    <R2> DataResult<R2> flatMap(Function<? super R, ? extends DataResult<R2>> function);

    DataResult<R> mapError(UnaryOperator<String> function);

    default <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return flatMap(r -> success(function.apply(r)));
    }

    default boolean isSuccess() {
        return this instanceof Success;
    }

    default boolean isError() {
        return this instanceof Error;
    }

    default Optional<R> resultOrPartial(Consumer<String> onError) {
        error().ifPresent(e -> onError.accept(e.message()));
        return resultOrPartial();
    }

    default R getOrThrow() {
        return getOrThrow(IllegalStateException::new);
    }

    default <E extends Throwable> R getOrThrow(Function<String, E> exceptionSupplier) throws E {
        if (this instanceof Error<R> e) {
            throw exceptionSupplier.apply(e.message());
        }
        return ((Success<R>) this).value();
    }

    record Success<R>(R value) implements DataResult<R> {
        public Optional<R> result() {
            return Optional.of(value);
        }

        public Optional<Error<R>> error() {
            return Optional.empty();
        }

        public Optional<R> resultOrPartial() {
            return Optional.of(value);
        }

        public <R2> DataResult<R2> flatMap(Function<? super R, ? extends DataResult<R2>> function) {
            return function.apply(value);
        }

        public DataResult<R> mapError(UnaryOperator<String> function) {
            return this;
        }

        @Override
        public String toString() {
            return "DataResult.Success[" + value + "]";
        }
    }

    record Error<R>(Supplier<String> messageSupplier, Optional<R> partialValue) implements DataResult<R> {
        public String message() {
            return messageSupplier.get();
        }

        public Optional<R> result() {
            return Optional.empty();
        }

        public Optional<Error<R>> error() {
            return Optional.of(this);
        }

        public Optional<R> resultOrPartial() {
            return partialValue;
        }

        /** Maps the partial value, if any; messages of both errors are joined with "; ". */
        public <R2> DataResult<R2> flatMap(Function<? super R, ? extends DataResult<R2>> function) {
            if (partialValue.isEmpty()) {
                return new Error<>(messageSupplier, Optional.empty());
            }
            DataResult<R2> next = function.apply(partialValue.get());
            return new Error<>(next instanceof Error<R2> e ? () -> message() + "; " + e.message() : messageSupplier,
                    next.resultOrPartial());
        }

        public DataResult<R> mapError(UnaryOperator<String> function) {
            return new Error<>(() -> function.apply(message()), partialValue);
        }

        @Override
        public String toString() {
            return "DataResult.Error['" + message() + "'" + partialValue.map(p -> ": " + p).orElse("") + "]";
        }
    }
}
