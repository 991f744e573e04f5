package com.pelvavik.plugin;

import java.io.IOException;

/**
 * Download failure state.
 */
public class CallFailureState {

  public final DownloadOutput request;

  public volatile boolean protocolError;

  public volatile boolean responseError;

  public volatile boolean unknownError;

  public volatile boolean insufficientSpace;

  public volatile boolean aborted;

  public volatile boolean cancelled;

  public volatile IOException failure;

  public String tag;

  public CallFailureState(DownloadOutput request) {
    this.request = request;
  }

  public DownloadOutput getRequest() {
    if (this.request == null) {
      throw new IllegalArgumentException();
    }
    return this.request;
  }

  public boolean hasError() {
    return protocolError || cancelled || responseError || unknownError
        || aborted
        || insufficientSpace;
  }

  public void recordException(IOException exception) {
    if (!cancelled) {
      if (exception instanceof ResumeFailedException) {
        protocolError = true;
        failure = exception;
      } else if (exception instanceof ResponseException) {
        responseError = true;
        failure = exception;
      } else if (exception == AbortedException.INSTANCE) {
        aborted = true;
      } else if (exception instanceof InsufficientSpaceException) {
        insufficientSpace = true;
        failure = exception;
      } else if (exception != SignalInterruptException.INSTANCE) {
        unknownError = true;
        failure = exception;
      }
    }
  }

  public void setFailure(IOException ex) {
    unknownError = true;
    failure = ex;
  }
}
