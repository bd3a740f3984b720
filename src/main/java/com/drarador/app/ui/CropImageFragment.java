/*
 * Full-screen, non-cancelable dialog that loads an image from a file path into a crop view and
 * offers buttons to choose a crop shape, rotate, cancel or crop. onCreateView shows the progress
 * bar and starts an asynchronous load through ImageLoader. ImageLoadCallback later sets the bitmap
 * and hides the bar. Each button gets its own listener, which holds this fragment and, where
 * needed, the crop view.
 */
package com.drarador.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;

import com.isseiaoki.simplecropview.CropImageView;
import com.drarador.app.R;
import com.drarador.app.util.ImageLoader;
import com.drarador.app.util.Logger;

public class CropImageFragment extends ActionDialogFragment {

    /**
     * Action code taken from the arguments; a value of 15 halves the crop view's maximum width.
     */
    int action;
    ProgressBar progressBar;

    public CropImageFragment() {
        // Required empty public constructor
    }

    public static CropImageFragment newInstance(String filepath, int action) {
        CropImageFragment fragment = new CropImageFragment();
        fragment.setStyle(STYLE_NORMAL,
                android.R.style.Theme_Translucent_NoTitleBar);
        // Back presses and touches outside the dialog do not close it.
        fragment.setCancelable(false);
        Bundle args = new Bundle();
        args.putString("filepath", filepath);
        args.putInt("action", action);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Called before the layout is inflated and before the dialog receives its content, because
        // Android requires window features to be requested before content is added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_crop_image, container, false);
        CropImageView cropImageView = (CropImageView) v.findViewById(R.id.cropImageView);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);

        action = getArguments().getInt("action");
        if (action == 15) {
            // For example, when Logger.screenWidth returns 1080, the maximum width becomes 540.
            cropImageView.setMaxWidth(
                    Logger.screenWidth(getActivity()) / 2);
        }

        // Stays visible until ImageLoadCallback hides it, which it does whether or not a bitmap
        // arrives.
        progressBar.setVisibility(View.VISIBLE);
        ImageLoader.getInstance(
                getActivity()).requestUrl(
                getArguments().getString("filepath")).load(
                new ImageLoadCallback(this, cropImageView));

        Button btnFit = (Button) v.findViewById(R.id.btnFit);
        btnFit.setOnClickListener(new FitImageModeListener(this, cropImageView));
        Button btn11 = (Button) v.findViewById(R.id.btn11);
        btn11.setOnClickListener(new SquareModeListener(this, cropImageView));
        Button btn169 = (Button) v.findViewById(R.id.btn169);
        btn169.setOnClickListener(new Ratio16x9ModeListener(this, cropImageView));
        Button btnCircle = (Button) v.findViewById(R.id.btnCircle);
        btnCircle.setOnClickListener(new CircleModeListener(this, cropImageView));

        Button btnRotate = (Button) v.findViewById(R.id.btnRotate);
        btnRotate.setOnClickListener(new RotateButtonListener(this, cropImageView));
        Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new CropButtonListener(this));
        Button btnCrop = (Button) v.findViewById(R.id.btnCrop);
        btnCrop.setOnClickListener(new SaveCropListener(this, cropImageView));
        return v;
    }

}
