package com.pelvavik.plugin;

import android.content.Context;
import android.support.annotation.NonNull;

public class AdContainerView extends BaseAdView {

  public AdData adInfo;

  public AdContainerView(@NonNull Context context) {
    super(context);
  }
}
