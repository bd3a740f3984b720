/*
 * Keeps ColorMixFragment's gradient type in step with its radio group and reports the updated
 * ColorMix to the host as action 10 after every checked change.
 */
package com.drarador.app.ui;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.drarador.app.R;
import com.drarador.app.objects.ColorMix;

class GradientTypeListener implements RadioGroup.OnCheckedChangeListener {
    final ColorMixFragment fragment;

    GradientTypeListener(ColorMixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id that matches none of the three buttons leaves the type unchanged, but the ColorMix
        // is still sent.
        switch (checkedId) {
            case R.id.radLinear:
                fragment.colorMix.setGradientType(ColorMix.TYPE_LINEAR);
                break;
            case R.id.radRadial:
                fragment.colorMix.setGradientType(ColorMix.TYPE_RADIAL);
                break;
            case R.id.radSweep:
                fragment.colorMix.setGradientType(ColorMix.TYPE_SWEEP);
                break;
        }
        Bundle args = new Bundle();
        args.putInt("action", 10);
        args.putParcelable("item", fragment.colorMix);
        fragment.actionListener.onAction(fragment.getTag(), args);
    }
}
