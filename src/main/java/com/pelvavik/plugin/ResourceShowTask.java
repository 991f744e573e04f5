package com.pelvavik.plugin;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.lang.ref.WeakReference;

/**
 * Posted on a notice card's view once it is in the window (laid out, still INVISIBLE): registers
 * the card, shows it sliding in, and after its time on screen slides it out and takes it away. A
 * click cancels the pending slide-out (WebViewNoticeAd.onAdClicked).
 */
public class ResourceShowTask implements Runnable, Animation.AnimationListener {

    public final AppContext manager;
    public final AnimatedView card;
    public final View view;
    public final Runnable onHidden;

    public ResourceShowTask(AppContext manager, AnimatedView card, View view, Runnable onHidden) {
        this.manager = manager;
        this.card = card;
        this.view = view;
        this.onHidden = onHidden;
    }

    @Override
    public void run() {
        this.manager.noticeCards.put(this.card.getDuration(), new WeakReference(this.card));
        this.view.setVisibility(View.VISIBLE);
        this.card.createAnimator(this.view).start();
        TranslateAnimation hide = new TranslateAnimation(0, 0, 0, -this.view.getHeight());
        hide.setStartOffset(this.card.getDuration());
        hide.setDuration(FloatingCard.SLIDE_MILLIS);
        hide.setAnimationListener(this);
        this.view.startAnimation(hide);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Also reached when a click cancels the slide-out.
        AdUtils.removeFromParent(this.view);
        WeakReference ref = (WeakReference) this.manager.noticeCards.get(this.card.getDuration());
        if (ref != null && ref.get() == this.card) {
            this.manager.noticeCards.remove(this.card.getDuration());
        }
        if (this.onHidden != null) {
            this.onHidden.run();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
