package com.pelvavik.plugin;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The notice card: the rendered ad in a frame at the top of the activity's window. It slides in
 * from above and stays for getDuration() ms (ResourceShowTask shows and hides it).
 */
public class FloatingCard implements AnimatedView {

    // Time on screen, and time of the slide in or out.
    public static final long SHOW_MILLIS = 5000;
    public static final long SLIDE_MILLIS = 300;

    public final FrameLayout frame;

    public FloatingCard(Context context, AdData adData, AdContainerLayout container) {
        this.frame = new FrameLayout(context);
        this.frame.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        AdUtils.removeFromParent(container);
        this.frame.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public long getDuration() {
        return SHOW_MILLIS;
    }

    @Override
    public Animator createAnimator(View from) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(from, "translationY", -from.getHeight(), 0f);
        animator.setDuration(SLIDE_MILLIS);
        return animator;
    }

    @Override
    public View getView() {
        return this.frame;
    }
}
