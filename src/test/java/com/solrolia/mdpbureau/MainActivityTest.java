/*
 * Robolectric tests drive MainActivity through its launch intent and its back-key handling, then
 * check what the WebView with id 100 last loaded. Each test begins with a foreground activity
 * built by the field initializer. start rebuilds the activity with the background extra, and back
 * sends a synthetic key-down with a chosen event time and repeat count.
 */
package com.solrolia.mdpbureau;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String START = "file:///android_asset/www/index.html";
    /**
     * Each test gets a freshly built foreground activity, so no state carries over between tests.
     */
    MainActivity activity = start(false);

    MainActivity start(boolean background) {
        Intent intent = new Intent().putExtra("cdvStartInBackground", background);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    String url() {
        return shadowOf((WebView) activity.findViewById(100)).getLastLoadedUrl();
    }

    /**
     * The one time value serves as both down time and event time, and a repeat above zero marks a
     * held key.
     */
    boolean back(long time, int repeat) {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(time, time, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, repeat));
    }

    @Test
    public void startsInFrontOrBehind() {
        assertEquals(START, url());
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        activity = start(true);
        assertEquals(START, url());
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void backLoadsScriptOncePer400ms() {
        assertTrue(back(1000, 0));
        assertTrue(url().startsWith("javascript:"));
        ((WebView) activity.findViewById(100)).loadUrl(START);
        // At 1300 only 300 ms have passed since 1000, so the press is still consumed but loads no
        // script. At 1500, 500 ms have passed, so the gap is measured from the press that loaded
        // the script.
        assertTrue(back(1300, 0));
        assertEquals(START, url());
        back(1500, 0);
        assertTrue(url().startsWith("javascript:"));
    }

    @Test
    public void heldBackLoadsNoScript() {
        back(1000, 1);
        assertEquals(START, url());
    }

    @Test
    public void manifestDeclaresPermissions() throws Exception {
        // Manifest resolves to the class in this package, so these are the app's own declared
        // permissions.
        for (String name : new String[] {Manifest.permission.C2D_MESSAGE, Manifest.permission.RECEIVE_ADM_MESSAGE})
            assertEquals(name, activity.getPackageManager().getPermissionInfo(name, 0).name);
    }
}
