/*
 * Names three states, NONE, SUCCESS and ERROR, with no fields or methods.
 */
package com.pelvavik.plugin;

public enum OperationState {
    NONE,
    SUCCESS,
    ERROR
}
