/*
 * Wraps a checked IOException in an unchecked exception; getIoException returns the cause cast
 * back to IOException.
 */
package com.pelvavik.plugin;

public class IoRuntimeException extends RuntimeException
{

    public IoRuntimeException(java.io.IOException ex)
    {
        super(ex);
    }

    public java.io.IOException getIoException()
    {
        return (java.io.IOException)super.getCause();
    }

    public Throwable getCause()
    {
        return super.getCause();
    }
}
