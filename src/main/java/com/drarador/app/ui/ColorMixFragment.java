/*
 * Screen for editing a three-color gradient held in one ColorMix: a radio group picks linear,
 * radial or sweep, and three grids of palette swatches pick the start, center and end colors.
 * onCreateView reads the ColorMix from the arguments, checks the matching radio button, marks the
 * matching swatches and installs one listener per control. Each listener changes the shared
 * colorMix field, updates its grid and sends the full ColorMix to the host as action 10, so the
 * host always receives the current combination. The adapters and colorMix are package-private
 * because those listener classes read them.
 */
package com.drarador.app.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.drarador.app.R;
import com.drarador.app.adapter.ColorAdapter;
import com.drarador.app.objects.ColorMix;
import com.drarador.app.util.ColorPalette;

public class ColorMixFragment extends ActionFragment {

    ColorAdapter startAdapter;
    ColorAdapter centerAdapter;
    ColorAdapter endAdapter;
    /**
     * The gradient being edited; onCreateView sets it, and all four listeners change it in place.
     */
    ColorMix colorMix;
    /**
     * Index of the last matching swatch in the most recent scan; one field serves all three grids
     * and is used only to choose the scroll position.
     */
    private int selectedIndex = 0;

    public ColorMixFragment() {
        // Required empty public constructor
    }

    /**
     * onCreateView reads getArguments() and expects the Bundle that is set here; the ColorMix
     * stored in it may be null.
     */
    public static ColorMixFragment newInstance(ColorMix colorMix) {
        ColorMixFragment fragment = new ColorMixFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("colorMix", colorMix);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_colormix, container, false);
        colorMix = getArguments().getParcelable("colorMix");
        // A null ColorMix falls back to a linear gradient with all three colors black.
        if (colorMix == null) {
            colorMix = new ColorMix();
            colorMix.setGradientType(ColorMix.TYPE_LINEAR);
            colorMix.setColorStart(android.graphics.Color.BLACK);
            colorMix.setColorCenter(android.graphics.Color.BLACK);
            colorMix.setColorEnd(android.graphics.Color.BLACK);
        }

        RadioGroup group = (RadioGroup) v.findViewById(R.id.radGroup);
        // A gradient type outside the three constants leaves no button checked.
        switch (colorMix.getGradientType()) {
            case ColorMix.TYPE_LINEAR:
                group.check(R.id.radLinear);
                break;
            case ColorMix.TYPE_RADIAL:
                group.check(R.id.radRadial);
                break;
            case ColorMix.TYPE_SWEEP:
                group.check(R.id.radSweep);
                break;
        }
        // The listener is attached after the initial check, so marking the saved type does not
        // send an action 10.
        group.setOnCheckedChangeListener(new GradientTypeListener(this));

        //Represents a grid of colors
        //The selected color will be used to cross gradient the color

        //START
        RecyclerView recycler = (RecyclerView) v.findViewById(R.id.recyclerViewStart);
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        startAdapter = new ColorAdapter(getActivity(), ColorPalette.defaultPalette());
        // The loop does not stop at the first match: every swatch equal to the start color is
        // marked, and selectedIndex ends on the last one. With no match, nothing is marked and the
        // grid scrolls to 0.
        for (int i = 0; i < startAdapter.getColors().size(); i++) {
            if (startAdapter.getColors().get(i).getColor() == colorMix.getColorStart()) {
                startAdapter.getColors().get(i).setSelected(true);
                selectedIndex = i;
            }
        }
        recycler.setAdapter(startAdapter);
        recycler.scrollToPosition(selectedIndex);
        startAdapter.setListener(new StartColorSelectListener(this));

        //CENTER
        recycler = (RecyclerView) v.findViewById(R.id.recyclerViewCenter);
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        centerAdapter = new ColorAdapter(getActivity(), ColorPalette.defaultPalette());
        // Reset so the index from the start grid does not scroll the center grid when the center
        // color is not in the palette.
        selectedIndex = 0;
        for (int i = 0; i < centerAdapter.getColors().size(); i++) {
            if (centerAdapter.getColors().get(i).getColor() == colorMix.getColorCenter()) {
                centerAdapter.getColors().get(i).setSelected(true);
                selectedIndex = i;
            }
        }
        recycler.setAdapter(centerAdapter);
        recycler.scrollToPosition(selectedIndex);
        centerAdapter.setListener(new CenterColorSelectListener(this));

        //END
        recycler = (RecyclerView) v.findViewById(R.id.recyclerViewEnd);
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        endAdapter = new ColorAdapter(getActivity(), ColorPalette.defaultPalette());
        selectedIndex = 0;
        for (int i = 0; i < endAdapter.getColors().size(); i++) {
            if (endAdapter.getColors().get(i).getColor() == colorMix.getColorEnd()) {
                endAdapter.getColors().get(i).setSelected(true);
                selectedIndex = i;
            }
        }
        recycler.setAdapter(endAdapter);
        recycler.scrollToPosition(selectedIndex);
        endAdapter.setListener(new EndColorSelectListener(this));

        return v;
    }

}
