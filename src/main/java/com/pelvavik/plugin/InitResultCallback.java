package com.pelvavik.plugin;

public final class InitResultCallback implements StringResultCallback {
  public final ResultRequest request;

  @Override public void onResult(String result) {
    CallbackResults.lastResult = result;
    if (request != null) {
      try {
        SharedResult.value = CallbackResults.lastResult;
        ResultNotifier.dispatch(request.target);
      } catch (Throwable ignore) {
      }
    }
  }

  @Override public void onError(Exception error) {
    CallbackResults.lastResult = "";
    if (request != null) {
      error.getMessage();
    }
  }

  public InitResultCallback(ResultRequest request) {
    this.request = request;
  }
}
