// Stand-in for DecoView's series item, an arc chart renderer that is not served here: the
// colour, range, position and line width of one arc.
package com.hookedonplay.decoviewlib.charts;

import android.view.animation.Interpolator;

public class SeriesItem {

    public final int colour;
    public final float min;
    public final float max;
    public final float lineWidth;
    public float position;

    private SeriesItem(Builder builder) {
        colour = builder.colour;
        min = builder.min;
        max = builder.max;
        position = builder.initial;
        lineWidth = builder.lineWidth;
    }

    public static class Builder {

        private final int colour;
        private float min;
        private float max = 100;
        private float initial;
        private float lineWidth = 30;

        public Builder(int colour) {
            this.colour = colour;
        }

        public Builder setRange(float min, float max, float initial) {
            this.min = min;
            this.max = max;
            this.initial = initial;
            return this;
        }

        /** The stand-in moves without animation, so the interpolator is not used. */
        public Builder setInterpolator(Interpolator interpolator) {
            return this;
        }

        public Builder setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public SeriesItem build() {
            return new SeriesItem(this);
        }
    }
}
