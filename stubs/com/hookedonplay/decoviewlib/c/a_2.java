// Stand-in for DecoView's event, an arc chart renderer that is not served here: it shows the
// view, or moves one series to a position, after its delay and duration.
package com.hookedonplay.decoviewlib.c;

public class a_2 {

    public enum c_2 { EVENT_SHOW }

    public interface d_2 {
        /** The event starts. */
        void a(a_2 event);

        /** The event ends. */
        void b(a_2 event);
    }

    /** EVENT_SHOW, or null for an event that moves a series. */
    public final c_2 type;
    public final float position;
    public final int index;
    public final long delay;
    public final long duration;
    public final d_2 listener;

    private a_2(b_2 builder) {
        type = builder.type;
        position = builder.position;
        index = builder.index;
        delay = builder.delay;
        duration = builder.duration;
        listener = builder.listener;
    }

    public static class b_2 {

        private c_2 type;
        private float position;
        private int index;
        private long delay;
        private long duration = 1000;
        private d_2 listener;

        public b_2(c_2 type, boolean display) {
            this.type = type;
        }

        public b_2(float position) {
            this.position = position;
        }

        public b_2 a(long delay) {
            this.delay = delay;
            return this;
        }

        public b_2 b(long duration) {
            this.duration = duration;
            return this;
        }

        public b_2 a(int index) {
            this.index = index;
            return this;
        }

        public b_2 a(d_2 listener) {
            this.listener = listener;
            return this;
        }

        public a_2 a() {
            return new a_2(this);
        }
    }
}
