package com.judemanutd.autostarter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Locale;

/**
 * Replacement for an auto-start helper library that isn't served here: some makers' phones have
 * a settings screen where an app may be allowed to start on its own. It is available when this
 * device's maker has such a screen and it resolves here; getAutoStartPermission opens it.
 */
public class AutoStartPermissionHelper {

    private static final AutoStartPermissionHelper INSTANCE = new AutoStartPermissionHelper();

    public static AutoStartPermissionHelper getInstance() {
        return INSTANCE;
    }

    private Intent settingsIntent(Context context) {
        String[] screen;
        switch (Build.MANUFACTURER.toLowerCase(Locale.ROOT)) {
            case "xiaomi":
                screen = new String[]{"com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"};
                break;
            case "oppo":
                screen = new String[]{"com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"};
                break;
            case "vivo":
                screen = new String[]{"com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"};
                break;
            case "huawei":
                screen = new String[]{"com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"};
                break;
            default:
                return null;
        }
        Intent intent = new Intent().setComponent(new ComponentName(screen[0], screen[1]));
        return intent.resolveActivity(context.getPackageManager()) == null ? null : intent;
    }

    public boolean isAutoStartPermissionAvailable(Context context) {
        return settingsIntent(context) != null;
    }

    public boolean getAutoStartPermission(Context context) {
        Intent intent = settingsIntent(context);
        if (intent == null) {
            return false;
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
