/*
 * Reads the container height and screen width from holder.renderer, blurs a one-tenth copy of the
 * bitmap with a two-pass stack blur, and stores the new foreground ImageView in
 * holder.renderer.imageView, where other code can reach it. The blur works on packed ARGB ints in
 * row-major order (index y * width + x). The horizontal pass reads pixelArray and writes three
 * channel arrays, and the vertical pass reads those arrays and writes back into pixelArray, so
 * neither pass reads values it has already overwritten.
 */
package com.pelvavik.plugin;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Builds the splash picture in two layers: a downscaled, blurred copy of the bitmap as a
 * full-size background, then the unscaled bitmap centred on top. It creates and adds views, so it
 * has to run on the main thread.
 */
public class BlurredImageTask implements Runnable {
    /**
     * Supplies the renderer whose parent, context, container and screenWidth drive the layout;
     * run() also writes the new foreground view back into it.
     */
    public final SplashImageCallback holder;
    /**
     * Source image, blurred for the background and shown unscaled in the foreground.
     */
    public final Bitmap bitmap;

    public BlurredImageTask(SplashImageCallback holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The parent reports 0 before its first layout, so the fallback is 90% of the screen
        // height, e.g. 2000 px gives 1800.
        int originalHeight = holder.renderer.parent.getHeight();
        if (originalHeight <= 0) {
            originalHeight = (int) (DisplayUtils.getScreenHeight(holder.renderer.context) * 0.9);
        }
        // Width/height ratio. targetHeight is the height the image would take at full container
        // width, e.g. 1200x600 gives 2.0, and screenWidth 1080 gives 540.
        float originalRatio = (float) this.bitmap.getWidth() / this.bitmap.getHeight();
        int targetHeight = (int) (holder.renderer.screenWidth / originalRatio);
        // Added to the container before the foreground view, so it draws underneath; MATCH_PARENT
        // with CENTER_CROP stretches the small blurred copy to fill the container.
        ImageView backgroundImage = new ImageView(holder.renderer.context);
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.renderer.container.addView(backgroundImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Shrinking each side by 10 cuts the blur work 100-fold. A side under 10 px scales to 1,
        // since createScaledBitmap throws on a zero size.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(this.bitmap, Math.max(1, this.bitmap.getWidth() / 10), Math.max(1, this.bitmap.getHeight() / 10), false);
        int scaledWidth = scaledBitmap.getWidth();
        int scaledHeight = scaledBitmap.getHeight();
        int totalPixels = scaledWidth * scaledHeight;
        int[] pixelArray = new int[totalPixels];
        scaledBitmap.getPixels(pixelArray, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight);
        int scaledWidthMinus1 = scaledWidth - 1;
        int scaledHeightMinus1 = scaledHeight - 1;
        int[] blurredPixelsR = new int[totalPixels];
        int[] blurredPixelsG = new int[totalPixels];
        int[] blurredPixelsB = new int[totalPixels];
        // Sized for the longer side because it is reused: it holds column indexes in the
        // horizontal pass and row offsets in the vertical pass.
        int[] tempIndexes = new int[Math.max(scaledWidth, scaledHeight)];
        // The weights 1..9..1 of a radius-8 triangle kernel add up to 81, so the largest weighted
        // sum is 255 * 81 = 20655, which fits below 256 * 81; divSum[sum] is the weighted average,
        // e.g. 8100 maps to 100.
        int[] divSum = new int[256 * 81];
        for (int i = 0; i < divSum.length; ++i) {
            divSum[i] = i / 81;
        }
        // Stack blur with radius 8 over the downscaled copy: horizontal pass, then vertical pass
        int[][] colorStack = new int[17][3];
        int kernelRadius = 8;
        // colorStack is a ring buffer of kernelSize (17) slots holding the RGB of every pixel in
        // the current window.
        int kernelSize = kernelRadius * 2 + 1;
        int yIndex = 0;
        int currentIndex = 0;
        for (int y = 0; y < scaledHeight; ++y) {
            int sumR = 0;
            int sumG = 0;
            int sumB = 0;
            int outSumR = 0;
            int outSumG = 0;
            int outSumB = 0;
            int inSumR = 0;
            int inSumG = 0;
            int inSumB = 0;
            // Fills the window for the first pixel of the row. Positions left of the row repeat
            // its first pixel and positions past its end repeat the last, e.g. with width 5, ky 6
            // reads x 4.
            for (int ky = -kernelRadius; ky <= kernelRadius; ky++) {
                int xOffset = currentIndex + Math.min(scaledWidthMinus1, Math.max(ky, 0));
                int[] colorArray = colorStack[ky + kernelRadius];
                colorArray[0] = (pixelArray[xOffset] & 0xFF0000) >> 16;
                colorArray[1] = (pixelArray[xOffset] & 0x00FF00) >> 8;
                colorArray[2] = pixelArray[xOffset] & 0x0000FF;
                int weight = kernelRadius + 1 - Math.abs(ky);
                sumR += colorArray[0] * weight;
                sumG += colorArray[1] * weight;
                sumB += colorArray[2] * weight;
                // inSum holds the pixels right of the centre, and outSum holds the centre and
                // those left of it; the slide below depends on this split.
                if (ky > 0) {
                    inSumR += colorArray[0];
                    inSumG += colorArray[1];
                    inSumB += colorArray[2];
                } else {
                    outSumR += colorArray[0];
                    outSumG += colorArray[1];
                    outSumB += colorArray[2];
                }
            }
            // stackIndex marks the slot holding the centre pixel.
            int stackIndex = kernelRadius;
            for (int x = 0; x < scaledWidth; ++x) {
                blurredPixelsR[currentIndex] = divSum[sumR];
                blurredPixelsG[currentIndex] = divSum[sumG];
                blurredPixelsB[currentIndex] = divSum[sumB];
                // Moving the window one step right lowers the weight of the centre pixel and every
                // left pixel by one.
                sumR -= outSumR;
                sumG -= outSumG;
                sumB -= outSumB;
                // (stackIndex + 9) % 17 is the oldest, leftmost slot; its pixel leaves outSum and
                // the slot is reused for the incoming one.
                int temp = stackIndex - kernelRadius + kernelSize;
                int[] tempArray = colorStack[temp % kernelSize];
                outSumR -= tempArray[0];
                outSumG -= tempArray[1];
                outSumB -= tempArray[2];
                // The incoming column is the same for every row, so it is computed on row 0 only,
                // e.g. width 20 and x 15 give min(24, 19) = 19.
                if (y == 0) {
                    tempIndexes[x] = Math.min(x + kernelRadius + 1, scaledWidthMinus1);
                }
                int nextPixelIndex = tempIndexes[x] + yIndex;
                tempArray[0] = (pixelArray[nextPixelIndex] & 0xFF0000) >> 16;
                tempArray[1] = (pixelArray[nextPixelIndex] & 0x00FF00) >> 8;
                tempArray[2] = pixelArray[nextPixelIndex] & 0x0000FF;
                inSumR += tempArray[0];
                inSumG += tempArray[1];
                inSumB += tempArray[2];
                // Adding inSum raises the weight of every right pixel by one, with the new pixel
                // entering at weight 1.
                sumR += inSumR;
                sumG += inSumG;
                sumB += inSumB;
                // The next pixel becomes the centre, so its slot moves from inSum to outSum.
                stackIndex = (stackIndex + 1) % kernelSize;
                tempArray = colorStack[stackIndex % kernelSize];
                outSumR += tempArray[0];
                outSumG += tempArray[1];
                outSumB += tempArray[2];
                inSumR -= tempArray[0];
                inSumG -= tempArray[1];
                inSumB -= tempArray[2];
                ++currentIndex;
            }
            yIndex += scaledWidth;
        }
        for (int x = 0; x < scaledWidth; ++x) {
            int yOffset = -kernelRadius;
            int positionOffset = yOffset * scaledWidth;
            int sumR = 0;
            int sumG = 0;
            int sumB = 0;
            int outSumR = 0;
            int outSumG = 0;
            int outSumB = 0;
            int inSumR = 0;
            int inSumG = 0;
            int inSumB = 0;
            for (int ky = -kernelRadius; ky <= kernelRadius; ky++) {
                // Rows above the top clamp to row 0 through max(0, ...).
                currentIndex = Math.max(0, positionOffset) + x;
                int[] colorArray = colorStack[ky + kernelRadius];
                colorArray[0] = blurredPixelsR[currentIndex];
                colorArray[1] = blurredPixelsG[currentIndex];
                colorArray[2] = blurredPixelsB[currentIndex];
                int weight = kernelRadius + 1 - Math.abs(ky);
                sumR += blurredPixelsR[currentIndex] * weight;
                sumG += blurredPixelsG[currentIndex] * weight;
                sumB += blurredPixelsB[currentIndex] * weight;
                if (ky > 0) {
                    inSumR += colorArray[0];
                    inSumG += colorArray[1];
                    inSumB += colorArray[2];
                } else {
                    outSumR += colorArray[0];
                    outSumG += colorArray[1];
                    outSumB += colorArray[2];
                }
                // Stops advancing at the last row, so rows past the bottom repeat it, e.g. with
                // height 5, ky 5 to 8 all read row 4.
                if (ky < scaledHeightMinus1) {
                    positionOffset += scaledWidth;
                }
            }
            currentIndex = x;
            int stackIndex = kernelRadius;
            for (yIndex = 0; yIndex < scaledHeight; ++yIndex) {
                // Keeps each pixel's original alpha and replaces only its RGB with the blurred
                // value.
                pixelArray[currentIndex] = (pixelArray[currentIndex] & 0xFF000000)
                        | (divSum[sumR] << 16)
                        | (divSum[sumG] << 8)
                        | divSum[sumB];
                sumR -= outSumR;
                sumG -= outSumG;
                sumB -= outSumB;
                int temp = stackIndex - kernelRadius + kernelSize;
                int[] tempArray = colorStack[temp % kernelSize];
                outSumR -= tempArray[0];
                outSumG -= tempArray[1];
                outSumB -= tempArray[2];
                // Filled on column 0 with offsets already multiplied by width, then reused for
                // each later column.
                if (x == 0) {
                    tempIndexes[yIndex] = Math.min(yIndex + kernelRadius + 1, scaledHeightMinus1) * scaledWidth;
                }
                int nextPixelIndex = x + tempIndexes[yIndex];
                tempArray[0] = blurredPixelsR[nextPixelIndex];
                tempArray[1] = blurredPixelsG[nextPixelIndex];
                tempArray[2] = blurredPixelsB[nextPixelIndex];
                inSumR += tempArray[0];
                inSumG += tempArray[1];
                inSumB += tempArray[2];
                sumR += inSumR;
                sumG += inSumG;
                sumB += inSumB;
                stackIndex = (stackIndex + 1) % kernelSize;
                tempArray = colorStack[stackIndex];
                outSumR += tempArray[0];
                outSumG += tempArray[1];
                outSumB += tempArray[2];
                inSumR -= tempArray[0];
                inSumG -= tempArray[1];
                inSumB -= tempArray[2];
                currentIndex += scaledWidth;
            }
        }
        // Writes the blurred pixels into scaledBitmap, which becomes the background image.
        scaledBitmap.setPixels(pixelArray, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight);
        backgroundImage.setImageBitmap(scaledBitmap);
        // A full-width image taller than the available height is fitted to that height instead,
        // e.g. ratio 0.5 and 1800 px give 900x1800. Otherwise it is screenWidth x targetHeight.
        if (targetHeight > originalHeight) {
            // Both branches build the same centred CENTER_CROP view; only its size differs.
            holder.renderer.imageView = new ImageView(holder.renderer.context);
            holder.renderer.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    (int) (originalHeight * originalRatio), originalHeight);
            params.gravity = Gravity.CENTER;
            holder.renderer.imageView.setLayoutParams(params);
        } else {
            holder.renderer.imageView = new ImageView(holder.renderer.context);
            holder.renderer.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    holder.renderer.screenWidth, targetHeight);
            params.gravity = Gravity.CENTER;
            holder.renderer.imageView.setLayoutParams(params);
        }
        holder.renderer.imageView.setImageBitmap(this.bitmap);
        // Added after the background, so the sharp image draws on top of it.
        holder.renderer.container.addView(holder.renderer.imageView);
        holder.renderer.imageView.setVisibility(View.VISIBLE);
    }
}
