/*
 * Decodes image files into bitmaps sized for an ImageView. load keeps a weak reference to the view
 * and queues an ImageLoadTask on the shared cached executor. decodeForView picks a target size
 * from the view and then calls decodeSampled. decodeSampled reads only the image bounds first,
 * then decodes with a sample size and the RGB_565 format.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class BitmapLoader {


    public WeakReference imageViewRef;
    public Context appContext;
    public String path;
    public RenderResultCallback imageListener;
    public Bitmap bitmap;
    public BitmapCallback bitmapCallback;

    /**
     * Holding the application context keeps the loader from retaining an activity context passed
     * in.
     */
    public BitmapLoader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public void load(ImageView imageView) {
        // The weak reference lets the view be collected while the background task is still
        // decoding.
        this.imageViewRef = new WeakReference(imageView);
        CachedExecutorHolder.getExecutor().execute(new ImageLoadTask(this));
    }

    public static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // With inJustDecodeBounds set, this call fills only outWidth and outHeight and returns no
        // bitmap.
        BitmapFactory.decodeFile(path, options);

        final int height = options.outHeight;
        final int width = options.outWidth;

        int inSampleSize = 1;
        // Subsampling applies only when both sides exceed the request. For example, 4000x3000
        // against 1000x1000 gives ratios 4.0 and 3.0, so inSampleSize is 4, while 4000x800 stays
        // at 1.
        if (width > reqWidth && height > reqHeight) {
            final float ratioWidth = (float) width / reqWidth;
            final float ratioHeight = (float) height / reqHeight;
            inSampleSize = Math.max(Math.round(ratioWidth), Math.round(ratioHeight));
        }
        options.inSampleSize = inSampleSize;
        // RGB_565 stores two bytes per pixel and has no alpha channel.
        options.inPreferredConfig=Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeForView(String path, ImageView imageView) {
        Bitmap bitmap = null;
        // A null view, or a view without a context, yields a null bitmap.
        if(imageView!=null&&imageView.getContext()!=null){
            DisplayMetrics metrics = imageView.getContext().getResources().getDisplayMetrics();
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // A WRAP_CONTENT width starts at 0 instead of the measured width. Each fallback is
            // tried only while the value is still zero or less: the layout param, then the max
            // width, then the screen width. For example, WRAP_CONTENT gives params.width -2, so
            // the max width is tried next.
            int width = params.width== ViewGroup.LayoutParams.WRAP_CONTENT?0:imageView.getWidth();
            if(width<=0){
                width = params.width;
            }
            if(width<=0){
                // On API 15 and lower, the max width is read by reflection instead of through the
                // getter.
                if(Build.VERSION.SDK_INT>15){
                    width = imageView.getMaxWidth();
                }else {
                    width = readIntField(imageView, "mMaxWidth");
                }
            }
            if(width<=0){
                width = metrics.widthPixels;
            }

            // Height runs the same fallback chain, ending at the max height and then the screen
            // height.
            int height = params.height== ViewGroup.LayoutParams.WRAP_CONTENT?0:imageView.getHeight();
            if(height<=0){
                height = params.height;
            }
            if(height<=0){
                if(Build.VERSION.SDK_INT>15){
                    height = imageView.getMaxHeight();
                }else {
                    height = readIntField(imageView, "mMaxHeight");
                }
            }
            if(height<=0){
                height = metrics.heightPixels;
            }
            bitmap = decodeSampled(path, width, height);
        }
        return bitmap;
    }

    /**
     * Reads the named field declared on ImageView. It returns 0 when the field is missing or
     * inaccessible, or when its value is not between 1 and Integer.MAX_VALUE - 1, which lets the
     * caller fall through to the screen size.
     */
    public static int readIntField(Object obj, String fieldName) {
        int value = 0;
        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int fieldVal = (int) field.get(obj);
            if (fieldVal > 0 && fieldVal < Integer.MAX_VALUE) {
                value = fieldVal;
            }
        } catch (Exception e) {}
        return value;
    }
}
