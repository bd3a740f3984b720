/*
 * Dialog button listener that asks again for the single permission it holds, through
 * Permissions.requestPermission on the stored activity.
 */
package com.drarador.app.util;

import android.app.Activity;
import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {

    final Activity activity;
    final String permission;

    RetryClickListener(Activity activity, String permission) {
        this.activity = activity;
        this.permission = permission;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Permissions.requestPermission(activity, permission);
    }
}
