package com.zensavo.intelligentsignin.api.retrofit;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Pairs an item callback with an error callback. T is the item type the call delivers.
 */
public class Subscriber<T> {
    public Consumer<T> onNext;
    public Consumer<Throwable> onError;

    public Subscriber(Consumer<T> onNext, Consumer<Throwable> onError) {
        this.onNext = onNext;
        this.onError = onError;
    }
}
