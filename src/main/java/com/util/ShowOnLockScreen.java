/*
 * Tests a system property to detect a specific vendor system, reads an app-op mode through the
 * hidden AppOpsManager.checkOpNoThrow method, and builds an intent for the vendor's per-app
 * permission editor. Both reflective lookups fall back when they fail. The property reader then
 * returns null, which counts as absent, and the op check returns true.
 */
package com.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;

import com.pridevik.log.Log;

public class ShowOnLockScreen {

    public static final int OP_BACKGROUND_START_ACTIVITY = 10021;

    /**
     * True only for a non-empty value; a null from a failed lookup counts as empty.
     */
    public static boolean isXiaomiBrand() {
        Log.d("callllller", "inside check the xiaomi " + !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name")));
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    // Reads a system property through the hidden SystemProperties class
    private static String getSystemProperty(String propName) {
        try {
            // The target is null because SystemProperties.get is static.
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, propName);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Any reflection or cast failure returns true, so the permission is treated as granted.
     */
    public static boolean isShowLockScreenPermissionEnable(Context context) {
        boolean hasPermission = false;
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Only MODE_ALLOWED counts as granted, so MODE_IGNORED, MODE_ERRORED or MODE_DEFAULT
            // all give false.
            int mode = (int) (AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class).invoke(appOpsManager, 10020, Process.myUid(), context.getPackageName()));
            hasPermission = mode == AppOpsManager.MODE_ALLOWED;
            Log.d("callllller", String.valueOf(hasPermission));
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return hasPermission;
    }

    /**
     * The intent carries this app's uid and package name, the name under two keys. It is only
     * built and not started, and it resolves only where some activity handles this action.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_package_uid", Process.myUid());
        intent.putExtra("extra_pkgname", context.getPackageName());
        intent.putExtra("extra_package_name", context.getPackageName());
        return intent;
    }

}
