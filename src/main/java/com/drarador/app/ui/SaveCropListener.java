package com.drarador.app.ui;

import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;
import java.text.SimpleDateFormat;

class SaveCropListener implements View.OnClickListener {
    final CropImageFragment owner;
    final CropImageView cropView;

    SaveCropListener(CropImageFragment owner, CropImageView cropView) {
        this.owner = owner;
        this.cropView = cropView;
    }

    @Override
    public void onClick(View v) {
        // Shown before the crop starts because startCrop finishes later through a callback.
        owner.progressBar.setVisibility(View.VISIBLE);

        // Save the image in the temporary folder
        File storageDir = null;
        // This folder is the same one ImageLoader uses for its disk cache.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            storageDir = new File(Environment.getExternalStorageDirectory(), "PostMaker" + File.separator + "Temporary");
        if (storageDir == null) {
            // No external storage, so there is nowhere to save the crop.
            owner.progressBar.setVisibility(View.GONE);
            return;
        }
        if (!storageDir.exists())
            storageDir.mkdirs();

        // Action 5 always overwrites the fixed file "101"; action 15 gets a timestamped name. Any
        // other action crops nothing and leaves the progress bar showing.
        if (owner.action == 5) {
            File file = new File(storageDir, "101");
            cropView.startCrop(Uri.fromFile(file), null, new CropSuccessCallback(this));
        } else if (owner.action == 15) {
            // The name is "102" plus day, month, 24-hour clock hour, minutes and seconds, so two
            // saves in the same second share one file.
            File file = new File(storageDir, "102" + new SimpleDateFormat("ddMMHHmmss").format(System.currentTimeMillis()));
            cropView.startCrop(Uri.fromFile(file), null, new CropSavedCallback(this, file));
        }
    }
}
