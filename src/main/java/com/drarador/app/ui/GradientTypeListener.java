package com.drarador.app.ui;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.drarador.app.R;

class GradientTypeListener implements RadioGroup.OnCheckedChangeListener {
    final ColorMixFragment fragment;

    GradientTypeListener(ColorMixFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * An unknown id leaves the type unchanged but still dispatches, so the host always gets the
     * current mix. Types are 1 linear, 2 radial and 3 sweep.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radLinear:
                fragment.colorMix.setGradientType(1);
                break;
            case R.id.radRadial:
                fragment.colorMix.setGradientType(2);
                break;
            case R.id.radSweep:
                fragment.colorMix.setGradientType(3);
                break;
        }
        Bundle args = new Bundle();
        args.putInt("action", 10);
        args.putParcelable("item", fragment.colorMix);
        fragment.actionListener.onAction(fragment.getTag(), args);
    }
}
