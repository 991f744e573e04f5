/*
 * Five task states; ordinals follow the order PENDING through UNKNOWN.
 */
package com.pelvavik.plugin;

public enum TaskState {

    PENDING, RUNNING, COMPLETED, IDLE, UNKNOWN;
}
