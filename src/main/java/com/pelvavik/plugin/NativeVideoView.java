/*
 * A VideoPlayerView that adds only a public focusListener field, unset until assigned.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.support.annotation.NonNull;

public class NativeVideoView extends VideoPlayerView {

  public VideoFocusListener focusListener;

  public NativeVideoView(@NonNull Context context) {
    super(context);
  }
}
