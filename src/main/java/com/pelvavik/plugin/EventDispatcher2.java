package com.pelvavik.plugin;

public class EventDispatcher2 {
    public final ReflectiveInvoker2 invoker;

    public EventDispatcher2(ReflectiveInvoker2 invoker) {
        this.invoker = invoker;
    }
}
