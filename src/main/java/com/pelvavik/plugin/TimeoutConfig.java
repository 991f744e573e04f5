/*
 * Abstract holder of connect and read timeouts in which any zero or negative value is replaced by
 * 3000 at construction. For example, (0, 5000) becomes (3000, 5000).
 */
package com.pelvavik.plugin;

public abstract class TimeoutConfig {
    public int connectTimeout;
    public int readTimeout;
    public long createdAt;

    public TimeoutConfig(int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        if (this.connectTimeout <= 0) {
            this.connectTimeout = 3000;
        }

        if (this.readTimeout <= 0) {
            this.readTimeout = 3000;
        }

    }
}
