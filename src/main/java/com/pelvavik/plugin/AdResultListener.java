/*
 * Single-method callback; each call hands over exactly one candidate, with no error path.
 */
package com.pelvavik.plugin;

/**
 * 接收一个广告候选的回调。
 */
public interface AdResultListener {
    void onAdReady(AdCandidate ad);
}
