/*
 * Requests runtime permissions one at a time and answers a denial with a dialog. One dialog offers
 * a rationale with a retry button; the other, shown once the system stops offering the prompt,
 * opens the app's settings screen. requestPermission derives a request code from the permission
 * name. onRequestPermissionsResult must be called from the activity's result callback for either
 * dialog to appear. Only storage write and Internet have messages; any other permission gets an
 * empty message.
 */
package com.drarador.app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.drarador.app.R;

public class Permissions {

    /**
     * Request codes passed to requestPermissions and returned as requestCode in the activity's
     * result callback.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS_STORAGE = 101;
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS_INTERNET = 102;

    public static int checkPermission(Context c, String perm) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return ContextCompat.checkSelfPermission(c, perm);
    }

    /**
     * Only the first permission is checked. An empty result array (an interrupted request) is
     * neither a grant nor a denial and is ignored.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // After the user picks "don't ask again", shouldShowRequestPermissionRationale returns
            // false, which leaves the settings screen as the only way to grant the permission.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {
                showRationaleDialog(activity, permissions[0]);
            }
            else {

                showSettingsDialog(activity, permissions[0]);
            }
        }
    }

    public static void requestPermission(Activity activity, String permission) {

        // Any permission other than the two handled below keeps request code 0.
        int REQUEST_ID = 0;

        if (permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            REQUEST_ID = Permissions.REQUEST_ID_MULTIPLE_PERMISSIONS_STORAGE;
        }
        else if (permission.equalsIgnoreCase(Manifest.permission.INTERNET)) {
            REQUEST_ID = Permissions.REQUEST_ID_MULTIPLE_PERMISSIONS_INTERNET;
        }

        // Always asks for exactly one permission, which onRequestPermissionsResult relies on when
        // it reads index 0.
        ActivityCompat.requestPermissions(activity, new String[]{ permission }, REQUEST_ID);
    }

    public static void showRationaleDialog(Activity activity, String permission) {

        String msg = "";
        if (permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            msg = "For the app to work, it needs permission to write and read your storage for caching the downloaded images or saving your work under app's folder.";
        }
        else if (permission.equalsIgnoreCase(Manifest.permission.INTERNET)) {
            msg = "To access Pixabay's provided images, the app needs Internet permission.";
        }

        // Retry runs requestPermission again for the same permission. Cancel has no listener and
        // just closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(activity.getString(R.string.retry), new RetryClickListener(activity, permission))
                .setNegativeButton(activity.getString(R.string.cancel), null)
                .create()
                .show();
    }

    public static void showSettingsDialog(Activity activity, String permission) {

        String msg = "";
        if (permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            msg = "You have denied app's access to write and read your storage. To have the app work, please go to settings and allow permission.";
        }
        // The two permission names differ, so at most one of these messages is set.
        if (permission.equalsIgnoreCase(Manifest.permission.INTERNET)) {
            msg = "You have denied app's access to Internet. To have the app work, please go to settings and allow permission.";
        }

        // The positive button opens the app's details page in system settings.
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(activity.getString(R.string.go_to_settings), new SettingsClickListener(activity))
                .setNegativeButton(activity.getString(R.string.cancel), null)
                .create()
                .show();
    }
}
