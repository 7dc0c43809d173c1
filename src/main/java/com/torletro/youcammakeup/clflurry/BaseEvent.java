/*
 * Subclasses fill params in their constructors, and send passes the name and params on to
 * CLFlurryAgentHelper.
 */
package com.torletro.youcammakeup.clflurry;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An analytics event: a name and its parameters, handed to CLFlurryAgentHelper by send().
 */
public abstract class BaseEvent {

    private final String name;
    /**
     * LinkedHashMap keeps the order in which parameters were put, so the log lists them in that
     * order.
     */
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected BaseEvent(String name) {
        this.name = name;
    }

    public void send() {
        CLFlurryAgentHelper.logEvent(name, params);
    }
}
