package com.zensavo.intelligentsignin.api.retrofit;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Pairs an item callback with an error callback. onNext is raw, so it accepts any item type.
 */
public class Subscriber {
    public Consumer onNext;
    public Consumer<Throwable> onError;

    public Subscriber(Consumer onNext, Consumer<Throwable> onError) {
        this.onNext = onNext;
        this.onError = onError;
    }
}
