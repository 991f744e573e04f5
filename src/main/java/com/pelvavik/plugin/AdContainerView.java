package com.pelvavik.plugin;

import android.content.Context;
import android.support.annotation.NonNull;

public class AdContainerView extends VideoPlayerView {

  public VideoFocusListener focusListener;

  public AdContainerView(@NonNull Context context) {
    super(context);
  }
}
