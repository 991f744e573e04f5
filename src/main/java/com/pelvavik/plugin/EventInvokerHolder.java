/*
 * Wraps one SubModuleInvoker in a final field so it can be passed around.
 */
package com.pelvavik.plugin;

public class EventInvokerHolder {
    public final SubModuleInvoker invoker;

    public EventInvokerHolder(SubModuleInvoker invoker) {
        this.invoker = invoker;
    }
}
