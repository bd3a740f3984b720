/*
 * Offers image sources as five buttons, each wired to its own click listener that takes this
 * fragment. GalleryButtonListener sends action 1 to the fragment's action listener, and a
 * FolderGalleryFragment made with that action reports 5 for a picked image. newInstance stores the
 * int it gets under "left" in the fragment arguments.
 */
package com.drarador.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarador.app.R;

public class ImageSourceFragment extends ActionFragment {
    public static ImageSourceFragment newInstance(int left) {
        ImageSourceFragment f = new ImageSourceFragment();
        Bundle args = new Bundle();
        args.putInt("left", left);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Each button is looked up in the inflated layout and must be a LinearLayout there, or the
        // cast throws.
        View v = inflater.inflate(R.layout.fragment_images, container,
                false);

        LinearLayout btnGallery = (LinearLayout) v
                .findViewById(R.id.btnGallery);
        btnGallery.setOnClickListener(new GalleryButtonListener(this));

        LinearLayout btnPixabay = (LinearLayout) v
                .findViewById(R.id.btnPixabay);
        btnPixabay.setOnClickListener(new ActionTwoClickListener(this));

        LinearLayout btnTakePicture = (LinearLayout) v
                .findViewById(R.id.btnTakePicture);
        btnTakePicture.setOnClickListener(new ActionThreeClickListener(this));

        LinearLayout btnColorMix = (LinearLayout) v
                .findViewById(R.id.btnColorMix);
        btnColorMix.setOnClickListener(new ActionFourClickListener(this));

        LinearLayout btnSticker = (LinearLayout) v
                .findViewById(R.id.btnSticker);
        btnSticker.setOnClickListener(new ActionFourteenClickListener(this));

        return v;
    }
}
