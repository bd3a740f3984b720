// Stand-in for the support library's big text style: wraps Notification.BigTextStyle.
package android.support.v4.app;

import android.app.Notification;

public class bz {

    final Notification.BigTextStyle style = new Notification.BigTextStyle();

    /** Big text. */
    public bz a(CharSequence text) {
        style.bigText(text);
        return this;
    }
}
