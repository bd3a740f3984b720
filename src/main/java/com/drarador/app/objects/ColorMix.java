/*
 * Holds three colors and a gradient kind and carries them through Android Parcels. writeToParcel
 * and the Parcel constructor handle the four ints in the same fixed order. CREATOR is the hook the
 * platform uses to rebuild instances and arrays from a parcel.
 */
package com.drarador.app.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class ColorMix implements Parcelable {
    private int colorStart;
    private int colorCenter;
    private int colorEnd;
    /**
     * Meant to hold one of the TYPE_ constants below; a new instance holds 0, which matches none
     * of them until setGradientType is called.
     */
    private int gradientType;

    public static final int TYPE_LINEAR = 1;
    public static final int TYPE_RADIAL = 2;
    public static final int TYPE_SWEEP = 3;

    public ColorMix(){}

    public int getColorCenter() {
        return colorCenter;
    }

    public int getColorEnd() {
        return colorEnd;
    }

    public int getColorStart() {
        return colorStart;
    }

    public int getGradientType() {
        return gradientType;
    }

    public void setColorCenter(int colorCenter) {
        this.colorCenter = colorCenter;
    }

    public void setColorEnd(int colorEnd) {
        this.colorEnd = colorEnd;
    }

    public void setColorStart(int colorStart) {
        this.colorStart = colorStart;
    }

    public void setGradientType(int gradientType) {
        this.gradientType = gradientType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order of start, center, end, type must match the read order in the Parcel
        // constructor, or values would land in the wrong fields on restore.
        dest.writeInt(this.colorStart);
        dest.writeInt(this.colorCenter);
        dest.writeInt(this.colorEnd);
        dest.writeInt(this.gradientType);
    }

    protected ColorMix(Parcel in) {
        this.colorStart = in.readInt();
        this.colorCenter = in.readInt();
        this.colorEnd = in.readInt();
        this.gradientType = in.readInt();
    }

    public static final Creator<ColorMix> CREATOR = new Creator<ColorMix>() {
        @Override
        public ColorMix createFromParcel(Parcel source) {
            return new ColorMix(source);
        }

        @Override
        public ColorMix[] newArray(int size) {
            return new ColorMix[size];
        }
    };
}
