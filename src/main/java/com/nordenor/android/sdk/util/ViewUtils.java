/*
 * Reads a view's click listener by reflection on View's internal fields.
 */
package com.nordenor.android.sdk.util;

import android.view.View;

import java.lang.reflect.Field;

public class ViewUtils {
    /**
     * The click listener set on the view, or null when it has none. View keeps it in a hidden
     * ListenerInfo, so it is read by reflection.
     */
    public static View.OnClickListener getOnClickListener(View view) {
        try {
            Field listenerInfoField = View.class.getDeclaredField("mListenerInfo");
            listenerInfoField.setAccessible(true);
            Object listenerInfo = listenerInfoField.get(view);
            // A view with no ListenerInfo object is reported as having no click listener.
            if (listenerInfo == null) {
                return null;
            }
            // The field is looked up on the object's runtime class, because ListenerInfo cannot be
            // named as a type here.
            Field listenerField = listenerInfo.getClass().getDeclaredField("mOnClickListener");
            listenerField.setAccessible(true);
            return (View.OnClickListener) listenerField.get(listenerInfo);
        } catch (Exception e) {
            AdClientLog.d("AdClientSDK", "Cannot read the click listener", e);
            return null;
        }
    }
}
