// Stand-in for the OneSignal push SDK: the SDK is served only as an AAR whose
// dependencies are not served, and its push server can't be reached from here.
// It signs this install up on the device alone, with no network: the user id is
// made once per install and kept in the app's SharedPreferences, and a registration
// id is issued only when a Google project number (the sender id) is given.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class OneSignal {
    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    private static String userId;
    private static String registrationId;

    private OneSignal() {}

    /**
     * oneSignalAppId is ignored here, while the SDK uses it to choose the OneSignal app it
     * registers with.
     */
    public static void init(Context context, String googleProjectNumber, String oneSignalAppId) {
        SharedPreferences prefs = context.getSharedPreferences("onesignal", Context.MODE_PRIVATE);
        userId = keptId(prefs, "user_id");
        registrationId = googleProjectNumber == null || googleProjectNumber.isEmpty()
                ? null : keptId(prefs, "registration_id");
    }

    /**
     * Calls the handler at once on the calling thread, with nulls if init has not run.
     */
    public static void idsAvailable(IdsAvailableHandler handler) {
        handler.idsAvailable(userId, registrationId);
    }

    private static String keptId(SharedPreferences prefs, String key) {
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(key, id).apply();
        }
        return id;
    }
}
