/*
 * Checked IOException subtype that carries only a message.
 */
package com.pelvavik.plugin;

import java.io.IOException;

public class ResponseException extends IOException {
    public ResponseException(String str) {
        super(str);
    }
}
