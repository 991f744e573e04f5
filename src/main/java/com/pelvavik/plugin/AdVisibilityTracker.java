/*
 * Decides whether an ad container on a resumed activity is on screen and, when its ad data asks
 * for shake mode, listens to the accelerometer. On resume, onActivityResumed takes the container
 * list stored for the activity's simple class name in the shared VisibilityTrackerHolder.instance.
 * It asks findVisibleView for the last container that passes the visibility checks, copies the
 * adExtra from that view's tag into containerData, and registers the sensor when isShakeOff then
 * reports false. The listener is a ShakeDetector built around this tracker. registerSensor and
 * unregisterSensor pair up through the registered flag and the sensorManager field.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdVisibilityTracker {
    public int shakeThreshold = 5000;
    public SensorManager sensorManager;
    public Sensor sensor;
    public float lastX, lastY, lastZ;
    public long lastShakeTime, lastTimestamp;
    /**
     * True from the first registerSensor call onward; unregisterSensor clears it only when
     * sensorManager is set.
     */
    public boolean registered;
    public SensorEventListener sensorListener;
    public Map<String,CompletionCallback> shakeCallbacks;
    /**
     * Container views per key; onActivityResumed reads the holder's copy by simple class name and
     * searches each list from its last entry backwards.
     */
    public Map<String,List<View>> activityContainers;
    /**
     * Per-class number that getActivityKey appends to the class name.
     */
    public Map<String,Integer> activityCounts;
    /**
     * Ad extra of the last container found; its mode decides isShakeOff, and it stays null until a
     * container has been found.
     */
    public AdExtra containerData;

    public AdVisibilityTracker() {
        registered = false;
        shakeCallbacks = new HashMap<>();
        activityContainers = new HashMap<>();
        activityCounts = new HashMap<>();
        sensorListener = new ShakeDetector(this);

    }

    public void registerSensor(Context context) {
        if(!registered){
            // The flag is set before the lookups, so a later call does nothing even when no
            // accelerometer exists, until unregisterSensor runs.
            registered = true;
            sensorManager =(SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if(sensorManager!=null){
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            }
            if(sensorManager!=null&&sensor!=null){
                // Registered only when both the service and an accelerometer exist; otherwise no
                // shake events arrive.
                sensorManager.registerListener(sensorListener,sensor,SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    public final void unregisterSensor(){
        try{
            if(sensorManager!=null){
                registered = false;
                sensorManager.unregisterListener(sensorListener);
                // Clearing the manager makes the next registerSensor fetch the service again; any
                // exception from unregistering is ignored.
                sensorManager = null;
            }
        }catch (Exception e){

        }
    }

    /**
     * Returns at once while isShakeOff is true, which includes the case where containerData is
     * still null.
     */
    public final void onActivityResumed(Activity activity) {
        if (isShakeOff(activity)) {
            return;
        }
        String className = activity.getClass().getSimpleName();
        String activityName = className + "=====onActivityResumed=activity=======";
        // Reads the shared VisibilityTrackerHolder.instance maps rather than this instance's maps.
        // They are keyed by the activity's simple class name.
        if (VisibilityTrackerHolder.instance.activityContainers.containsKey(className)) {
            List<View> containerList = VisibilityTrackerHolder.instance.activityContainers.get(className);
            int size = containerList.size();
            if (containerList.size() > 0) {
                // The search starts at the last container and moves toward index 0.
                View lastView = VisibilityTrackerHolder.instance.findVisibleView(containerList.size() - 1, containerList);
                if (lastView != null) {
                    // The tag must be an OwnAdData stored under the fusion_ad_sdk_container_data id.
                    // Its adExtra replaces containerData before the mode is checked again.
                    OwnAdData container = (OwnAdData) lastView.getTag(AdUtils.getResourceId("fusion_ad_sdk_container_data"));
                    if (container != null) {
                        containerData = container.adExtra;
                        // Checked again because containerData has just changed, so only modes 1
                        // and 3 start the sensor.
                        if (!isShakeOff(activity)) {
                            registerSensor(activity.getApplicationContext());
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a key from the simple class name plus its stored count, e.g. MainActivity with count
     * 2 gives MainActivity2; without a count the bare name is returned.
     */
    public final String getActivityKey(Activity activity){
        String className = activity.getClass().getSimpleName();
        if (activityCounts.size()>0 && activityCounts.containsKey(className)) {
            int index = activityCounts.get(className);
            return className+index;
        }
        return className;
    }

    /**
     * Returns the view at lastIndex if it passes every check, otherwise recurses with lastIndex -
     * 1; a negative index or an empty list gives null, and lastIndex must be below the list size.
     */
    public final View findVisibleView(int lastIndex, List<View> viewList) {
        int len = viewList.size();
        View view = null;
        if (lastIndex >= 0 && len > 0) {
            view = viewList.get(lastIndex);
            boolean isShow = false;
            if (view != null && view.isShown()) {
                Rect rect = new Rect();
                boolean isGlobal = view.getGlobalVisibleRect(rect);
                int windowHeight = rect.height();
                //getMeasuredHeight不正确，可尝试getHeight
                boolean onScreen = windowHeight == view.getHeight();

                // Screen bounds come from the display metrics, and the rect.intersect below also
                // trims rect to them.
                Resources resources = view.getContext().getResources();
                DisplayMetrics dm = resources.getDisplayMetrics();
                //获取屏幕宽高
                Rect screenRect = new Rect(0, 0, dm.widthPixels, dm.heightPixels);
                //当前Visibility=Visible，可见高度>=屏幕可见高度
                isShow = onScreen && isGlobal && rect.intersect(screenRect);
            }
            if (isShow) {
                Rect rect = new Rect();
                // rect is fetched again because the intersect above may have trimmed it; this pass
                // compares width and height with the measured size.
                boolean isGlobal = view.getGlobalVisibleRect(rect);
                int height = rect.bottom - rect.top;
                int measuredHeight = view.getMeasuredHeight();
                boolean onScreenHeight = height >= measuredHeight;

                int width = rect.right - rect.left;
                int measuredWidth = view.getMeasuredWidth();
                boolean onScreenWidth = width >= measuredWidth;

                //当前Visibility=Visible，可见宽高==测量宽高
                isShow = isGlobal && onScreenHeight && onScreenWidth;
                // 检查不是被挡住到不可见的比例超过了50%
                if (isShow) {
                    View curView = view;
                    // Walks up through each ancestor: any ancestor that is not VISIBLE hides the
                    // view, and siblings placed after the current branch are checked for overlap.
                    while (curView.getParent() instanceof ViewGroup) {
                        ViewGroup currentParent = (ViewGroup) curView.getParent();
                        if (currentParent.getVisibility() != View.VISIBLE) {
                            isShow = false;
                            break;
                        }
                        // start defaults to childCount, so if the branch is not found among the
                        // children no sibling is checked at this level.
                        int start = currentParent.getChildCount();
                        for (int j = 0; j < currentParent.getChildCount(); j++) {
                            if (currentParent.getChildAt(j) == curView) {
                                start = j + 1;
                                break;
                            }
                        }
                        boolean isBreak = false;
                        // Only later children are tested, since by default a ViewGroup draws them
                        // over earlier ones.
                        for (int j = start; j < currentParent.getChildCount(); j++) {
                            Rect viewRect = new Rect();
                            // viewRect is always the ad view's own visible rect, not the rect of
                            // the ancestor branch being walked.
                            view.getGlobalVisibleRect(viewRect);
                            View otherView = currentParent.getChildAt(j);
                            Rect otherViewRect = new Rect();
                            boolean otherGlobal = otherView.getGlobalVisibleRect(otherViewRect);
                            //兄弟View可见并且相交
                            if (otherView.getVisibility() == View.VISIBLE && otherGlobal && Rect.intersects(viewRect, otherViewRect)) {
                                //计算面积，将被盖住50%就视为不可见
                                float intersectArea = viewRect.width() * viewRect.height();
                                // otherViewRect becomes the overlap, so its area is the part of the
                                // view the sibling covers. For example, a 100x100 view counts as
                                // hidden once at least 5000 px² of it are covered.
                                otherViewRect.intersect(viewRect);
                                float otherViewArea = otherViewRect.width() * otherViewRect.height();
                                //可见View面积大于0，被挡View面积大于0，被挡View面积 >= 可见View面积的50%
                                if (intersectArea > 0 && otherViewArea > 0 && otherViewArea >= (intersectArea * 0.5f)) {
                                    isShow = false;
                                    isBreak = true;
                                    break;
                                }
                            }
                        }
                        if (isBreak) {
                            isShow = false;
                            break;
                        }
                        // Moves up one level; the loop ends at the first parent that is not a
                        // ViewGroup.
                        curView = currentParent;
                    }
                }
            }

            if (!isShow) {
                // Falls back to the previous container, and the deepest successful call's view
                // becomes the result.
                view = findVisibleView(lastIndex - 1, viewList);
            }
        }
        return view;
    }

    public boolean isShakeOff(Activity activity) {
        if(activity==null||containerData==null){
            return true;
        }
        // Shake stays on only for modes 1 and 3; any other mode turns it off.
        int mode = containerData.mode;
        if (mode == 1 || mode == 3) {
            return false;
        }
        return true;
    }

}
