// Stand-in for DecoView's series item, an arc chart renderer that is not served here: the
// colour, range, position and line width of one arc.
package com.hookedonplay.decoviewlib.b;

import android.view.animation.Interpolator;

public class i {

    public final int colour;
    public final float min;
    public final float max;
    public final float lineWidth;
    public float position;

    private i(b_2 builder) {
        colour = builder.colour;
        min = builder.min;
        max = builder.max;
        position = builder.initial;
        lineWidth = builder.lineWidth;
    }

    public static class b_2 {

        private final int colour;
        private float min;
        private float max = 100;
        private float initial;
        private float lineWidth = 30;

        public b_2(int colour) {
            this.colour = colour;
        }

        public b_2 a(float min, float max, float initial) {
            this.min = min;
            this.max = max;
            this.initial = initial;
            return this;
        }

        /** The stand-in moves without animation, so the interpolator is not used. */
        public b_2 a(Interpolator interpolator) {
            return this;
        }

        public b_2 a(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public i a() {
            return new i(this);
        }
    }
}
