/*
 * Robolectric tests that start MainActivity through its full lifecycle and check what it has set
 * up: a full-screen window with no title, a WebView inside a RelativeLayout with scripting, DOM
 * storage and content and file access on, and a first page load that carries the push id. They
 * also drive the WebView's client directly to check which URLs stay in the WebView and which go
 * out as system intents.
 */
package app.barrio.working;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own activity that
     * setup() has already created, started and resumed, with its first page load done.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final WebView webView = activity.findViewById(R.id.activity_main_webview);

    @Test
    public void opensFullScreenWithTheWebApp() {
        Window window = activity.getWindow();
        assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(webView.getParent() instanceof RelativeLayout);
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getAllowContentAccess());
        assertTrue(settings.getAllowFileAccess());
    }

    @Test
    public void loadsTheWebAppWithThePushIdAndLogsTheRegistration() {
        // The length check requires a non-empty id after the query parameter, not just the bare
        // prefix.
        String prefix = activity.getString(R.string.app_url) + "?onesignal_push_id=";
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(prefix) && url.length() > prefix.length());
        // Exactly one entry, so the registration was logged once during setup and not again.
        assertEquals(1, ShadowLog.getLogsForTag("ID OneSignal").size());
    }

    @Test
    public void keepsWebLinksAndHandsOtherSchemesToTheSystem() {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.org/"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://example.org/"));
        // Null here means the http and https links stayed in the WebView and started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:someone@example.org"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("mailto:someone@example.org"), intent.getData());

        // With this check on, startActivity throws when no activity resolves the intent, so
        // getting true back without an exception shows the failure is handled and the URL is still
        // consumed.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "unknown-scheme:nothing-handles-this"));
    }
}
