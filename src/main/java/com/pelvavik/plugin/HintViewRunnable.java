package com.pelvavik.plugin;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class HintViewRunnable implements Runnable {
  public final AdHintLayout container;

  public HintViewRunnable(AdHintLayout container) {
    this.container = container;
  }

  @Override public void run() {
    if (container != null) {
      try {
        int width = container.getWidth();
        int height = container.getHeight();
        if (width > 0 && height > 0) {
          LinearLayout linearLayout = new LinearLayout(container.getContext());
          RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
              RelativeLayout.LayoutParams.WRAP_CONTENT);
          linearLayout.setLayoutParams(params);
          params.addRule(RelativeLayout.CENTER_IN_PARENT);

          // 添加水平线性布局
          linearLayout.setOrientation(LinearLayout.HORIZONTAL);
          linearLayout.setGravity(Gravity.CENTER_VERTICAL);
          // 创建文本
          TextView tv = new TextView(container.getContext());
          tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
          tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
          tv.setTextColor(Color.parseColor(""));
          tv.setText("点击跳转详情页面或第三方应用");
          linearLayout.addView(tv);
          // 创建ImageView
          ImageView iv = new ImageView(container.getContext());
          iv.setImageBitmap(AdUtils.toBitmap(""));
          LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
              LinearLayout.LayoutParams.WRAP_CONTENT);
          iconParams.gravity = Gravity.CENTER_VERTICAL;
          iconParams.leftMargin = 8;
          linearLayout.addView(iv, iconParams);
          container.addView(linearLayout);
        }
        container.setVisibility(View.VISIBLE);
      } catch (Exception ignore) {
      }
    }
  }
}
