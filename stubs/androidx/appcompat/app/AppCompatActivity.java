// Stand-in for androidx.appcompat's AppCompatActivity. appcompat is served only as
// AARs with a dozen more AARs and resources behind them, and MainActivity uses only
// Activity's members, so this is a plain Activity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Lacks getSupportActionBar and the other AppCompat members the real class adds.
 */
public class AppCompatActivity extends Activity {
}
