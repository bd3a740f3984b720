// Stand-in for SimpleCropView's crop callback: the app passes null for it, so it has no members.
package com.isseiaoki.simplecropview.callback;

public interface CropCallback {
}
