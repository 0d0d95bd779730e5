/*
 * Robolectric tests for MainActivity's WebView, run through its shadow. Each test gets a freshly
 * set-up activity and calls the installed WebViewClient and WebChromeClient callbacks directly.
 * The tests check the loaded URL, the toast text, the activity title and the progress bar's state.
 */
package com.ralnoza.ralnoza;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private final WebView web = activity.myWeb;
    private final ShadowWebView shadow = shadowOf(web);

    @Test
    public void launchShowsWelcomePageThenSite() throws Exception {
        assertEquals("file:///android_asset/androidWelcomePage.html", shadow.getLastLoadedUrl());
        // Opening the asset throws if the welcome page is missing from assets, so this call fails
        // the test in that case.
        activity.getAssets().open("androidWelcomePage.html").close();
        // Advancing the main looper three seconds runs the delayed switch to the site, so that
        // switch must be scheduled within three seconds of launch.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("https://webapp.example", shadow.getLastLoadedUrl());
    }

    @Test
    public void linkLoadsInSameWebView() {
        // A result of true means the client loaded the URL into this same view itself.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://a.example"));
        assertEquals("https://a.example", shadow.getLastLoadedUrl());
        assertFalse(web.getSettings().supportMultipleWindows());
    }

    @Test
    public void alertShowsToastAndConfirms() {
        // The one-element array is a holder the receiver lambda can write; it becomes true only
        // when the alert is confirmed.
        boolean[] confirmed = {false};
        assertTrue(shadow.getWebChromeClient().onJsAlert(web, "u", "hi", new JsResult(r -> confirmed[0] = r.getResult()) {}));
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        assertTrue(confirmed[0]);
    }

    @Test
    public void progressShowsUntilDone() {
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals("Loading ... -: 40 %", activity.getTitle().toString());
        assertEquals(40, activity.pd.getProgress());
        assertEquals(View.VISIBLE, activity.pd.getVisibility());
        // A progress of 100 counts as finished.
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(activity.getString(R.string.app_name), activity.getTitle());
        assertEquals(View.GONE, activity.pd.getVisibility());
    }
}
