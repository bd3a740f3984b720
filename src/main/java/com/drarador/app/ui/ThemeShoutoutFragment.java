/*
 * Screen for choosing two colors, one for stickers and one for the background, each from a
 * four-column palette grid or a free color picker. A radio group shows one of the two sections at
 * a time through ShoutoutCheckedListener. In each section the swatch listener selects the swatch,
 * moves the picker and reports the color, while the picker listener reports the color and clears
 * the swatch selection. Sticker colors go to the host as action 25 and background colors as action
 * 26. The layouts, adapters and pickers are package-private because those listener classes use
 * them.
 */
package com.drarador.app.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;
import com.drarador.app.R;
import com.drarador.app.adapter.ColorAdapter;
import com.drarador.app.util.ColorPalette;

public class ThemeShoutoutFragment extends ActionFragment {

    LinearLayout stickerLayout;
    private RecyclerView stickerRecycler;
    ColorAdapter stickerAdapter;
    ColorPickerView stickerColorPicker;
    LinearLayout backgroundLayout;
    private RecyclerView backgroundRecycler;
    ColorAdapter backgroundAdapter;
    ColorPickerView backgroundColorPicker;

    public ThemeShoutoutFragment() {
        // Required empty public constructor
    }

    public static ThemeShoutoutFragment newInstance() {
        return new ThemeShoutoutFragment();
    }

    /**
     * Sets the sticker fields that StickerSelectListener, StickerColorListener and
     * ShoutoutCheckedListener read; no swatch starts out selected.
     */
    private void setupStickerSection(View v) {
        stickerLayout = (LinearLayout) v.findViewById(R.id.layColorSticker);

        stickerRecycler = (RecyclerView) v.findViewById(R.id.rvColorStickers);
        stickerRecycler.setHasFixedSize(true);
        stickerRecycler.setLayoutManager(
                new GridLayoutManager(getActivity(), 4));
        stickerAdapter = new ColorAdapter(getActivity(), ColorPalette.defaultPalette());
        stickerRecycler.setAdapter(stickerAdapter);
        stickerAdapter.setListener(new StickerSelectListener(this));

        stickerColorPicker = (ColorPickerView) v.findViewById(R.id.colorPickerColorSticker);
        stickerColorPicker.setOnColorChangedListener(new StickerColorListener(this));
    }

    /**
     * Builds the background section the same way as the sticker section, wired to
     * BackgroundSelectListener and BackgroundColorListener.
     */
    private void setupBackgroundSection(View v) {
        backgroundLayout = (LinearLayout) v.findViewById(R.id.layColorBackground);

        //Represents a grid of color
        backgroundRecycler = (RecyclerView) v.findViewById(R.id.rvColorBackground);
        backgroundRecycler.setHasFixedSize(true);
        backgroundRecycler.setLayoutManager(
                new GridLayoutManager(getActivity(), 4));
        backgroundAdapter = new ColorAdapter(getActivity(), ColorPalette.defaultPalette());
        backgroundRecycler.setAdapter(backgroundAdapter);
        backgroundAdapter.setListener(new BackgroundSelectListener(this));

        backgroundColorPicker = (ColorPickerView) v.findViewById(R.id.colorPickerColorBackground);
        backgroundColorPicker.setOnColorChangedListener(new BackgroundColorListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_theme_shoutout, container, false);
        RadioGroup group = (RadioGroup) v.findViewById(R.id.radGroup);
        // The radio listener is set before the layouts are found. This works because it runs only
        // when the checked button changes, which happens after onCreateView has finished.
        group.setOnCheckedChangeListener(new ShoutoutCheckedListener(this));
        setupStickerSection(v);
        setupBackgroundSection(v);
        return v;
    }
}
