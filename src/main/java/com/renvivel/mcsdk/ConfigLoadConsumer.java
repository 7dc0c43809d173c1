/*
 * RxJava Consumer that ties each Boolean item to a MakeupLib.ModelLoader, a Configuration and a
 * Guava SettableFuture, handing all four to MakeupLib.access$2400. The loader, configuration and
 * future are captured at creation, so one instance is tied to exactly one future for every item it
 * accepts.
 */
package com.renvivel.mcsdk;

final class ConfigLoadConsumer implements io.reactivex.functions.Consumer {
    private final MakeupLib.ModelLoader loader;
    private final Configuration configuration;
    private final com.google.common.util.concurrent.SettableFuture task;

    private ConfigLoadConsumer(final MakeupLib.ModelLoader loader, final Configuration configuration, final com.google.common.util.concurrent.SettableFuture task) {
        this.loader = loader;
        this.configuration = configuration;
        this.task = task;
    }

    public static io.reactivex.functions.Consumer create(final MakeupLib.ModelLoader loader, final Configuration configuration, final com.google.common.util.concurrent.SettableFuture task) {
        return new ConfigLoadConsumer(loader, configuration, task);
    }


    @Override
    public void accept(final Object t) {
        MakeupLib.access$2400(loader, configuration, task, (Boolean) t);
    }
}
