/*
 * Returns the app's versionCode as a string. If the package lookup fails, it returns an empty
 * string and logs an error.
 */
package mlkit.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.internal.measurement.J1_2;

public abstract class CommonUtils {
    public static final J1_2 logger = new J1_2("CommonUtils", "");

    public static String getAppVersion(Context context) {
        String str = "";
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            String valueOf = String.valueOf(e.toString());
            J1_2 log = logger;
            // Level 6 is Log.ERROR; the message is built and logged only when the logger's tag
            // allows that level.
            if (Log.isLoggable((String) log.X, 6)) {
                Log.e("CommonUtils", log.z("Exception thrown when trying to get app version ".concat(valueOf)));
            }
            return str;
        }
    }
}
