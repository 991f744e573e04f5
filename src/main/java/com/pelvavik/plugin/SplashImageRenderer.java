package com.pelvavik.plugin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class SplashImageRenderer {
    public Context context;
    public RenderResultCallback adListener;
    public String imageUrl;
    public ViewGroup parent;
    public int screenWidth;
    public FrameLayout container;
    public ImageView imageView;

    public SplashImageRenderer(Context context, RenderResultCallback adListener) {
        this.context = context;
        this.screenWidth = DisplayUtils.getScreenWidth(context);
        this.adListener = adListener;
    }

    /**
     * Each call builds a new container and image view, replacing any earlier ones; imageUrl is
     * handed to the loader as its image path.
     */
    public void render(ViewGroup parent, String imageUrl) {
        this.parent = parent;
        this.imageUrl = imageUrl;
        this.container = new FrameLayout(context);
        this.imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        container.addView(
            imageView,
            new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        );

        // Hidden here, though INVISIBLE still takes layout space; nothing in this method makes it
        // visible again.
        imageView.setVisibility(View.INVISIBLE);
        SplashImageCallback holder = new SplashImageCallback(this);
        BitmapLoader loader = new BitmapLoader(context);
        loader.path = this.imageUrl;
        loader.imageListener = adListener;
        loader.bitmapCallback = new BitmapCallbackWrapper(this, holder);
        loader.load(imageView);
    }
}
