/*
 * Invocation handler for a dynamic proxy owned by a reward video ad; all handling is delegated to
 * owner.callForwarder.
 */
package com.pelvavik.plugin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 将代理调用转发给 callForwarder，始终返回 null
 */
public class ProxyInvocationHandler implements InvocationHandler {

    public final SigmobRewardVideoAd owner;

    public ProxyInvocationHandler(SigmobRewardVideoAd owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Any Throwable from forwarding is swallowed, so callers of the proxy never see forwarding
        // errors.
        try {
            owner.callForwarder.handle(method, args);
        } catch (Throwable ignored) {
        }
        return null;
    }
}
