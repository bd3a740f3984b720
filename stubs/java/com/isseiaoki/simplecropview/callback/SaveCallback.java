// Stand-in for SimpleCropView's save callback: told where the crop was written, or that it failed.
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

public interface SaveCallback {
    void onSuccess(Uri outputUri);

    void onError();
}
