/*
 * Creates and resumes ExampleActivity under Robolectric, lets queued main-thread work run, then
 * reads the rendered native ad's title and call to action and prints them.
 */
package com.nordenor.example;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the example under Robolectric and prints what came back. Run it with the README's
 * command; `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRunner {
    @Test
    public void run() {
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        // The networks answer on the main thread.
        ShadowLooper.idleMainLooper();
        // These ids exist only inside the native ad layout, which the activity's onLoadedAd adds
        // to root.
        TextView title = activity.findViewById(R.id.title);
        TextView callToAction = activity.findViewById(R.id.call_to_action);
        System.out.println("Native ad shows: " + title.getText() + " [" + callToAction.getText() + "]");
    }
}
