/*
 * Contract for a view that builds its own animator from a given starting view and reports that
 * animation's duration.
 */
package com.pelvavik.plugin;

import android.animation.Animator;
import android.view.View;

public interface AnimatedView {

    long getDuration();

    Animator createAnimator(View from);

    View getView();
}
