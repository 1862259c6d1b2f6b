/*
 * Shows one remote web page in a full-screen WebView and links it to OneSignal push registration.
 * onCreate sets up the window and the WebView, then initialises OneSignal. The page is not loaded
 * until the idsAvailable callback runs, and the OneSignal user id is added to its URL as a query
 * parameter. The WebViewClient keeps http and https navigation inside the WebView and hands every
 * other scheme to an external app.
 */
package app.barrio.working;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.onesignal.OneSignal;

public class MainActivity extends AppCompatActivity {
    private WebView mWebView;
    private Activity currentActivity;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    @TargetApi(Build.VERSION_CODES.FROYO)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the layout inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        mWebView = findViewById(R.id.activity_main_webview);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSaveFormData(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);

        // WebView Config
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // Remote debugging of the page is turned on only when the installed build has the
            // debuggable flag, and this call exists only from KitKat on.
            WebView.setWebContentsDebuggingEnabled(
                    (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        mWebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // A link such as mailto: or tel: is sent out as an ACTION_VIEW intent, and
                // returning true stops the WebView from trying to load that scheme itself.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no installed app handles this scheme; stay on the page
                    }
                    return (true);
                } else {
                    // Returning false lets the WebView load http and https URLs in place.
                    return (false);
                }
            }
        });
        mWebView.setClickable(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(params);

        currentActivity = this;
        // Start the OneSignal stuff:
        OneSignal.init(this, getString(R.string.google_project_number), getString(R.string.onesignal_app_id));

        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {
                String msg = "OneSignal UserID:\n" + userId + "\n\n";

                // The WebView stays blank until OneSignal reports the ids; a userId of abc gives
                // app_url followed by ?onesignal_push_id=abc.
                mWebView.loadUrl(getString(R.string.app_url)+"?onesignal_push_id=" + userId);

                if (registrationId != null) {
                    msg += "Google Registration Id:\n" + registrationId;
                    Log.d("ID OneSignal", registrationId);
                } else {
                    msg += "Google Registration Id:\nCould not subscribe for push";
                }
            }
        });
    }
}
