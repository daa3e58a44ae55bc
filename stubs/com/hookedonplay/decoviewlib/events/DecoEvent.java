// Stand-in for DecoView's event, an arc chart renderer that is not served here: it shows the
// view, or moves one series to a position, after its delay and duration.
package com.hookedonplay.decoviewlib.events;

public class DecoEvent {

    public enum EventType { EVENT_SHOW }

    public interface ExecuteEventListener {
        /** The event starts. */
        void onEventStart(DecoEvent event);

        /** The event ends. */
        void onEventEnd(DecoEvent event);
    }

    /** EVENT_SHOW, or null for an event that moves a series. */
    public final EventType type;
    public final float position;
    public final int index;
    public final long delay;
    public final long duration;
    public final ExecuteEventListener listener;

    private DecoEvent(Builder builder) {
        type = builder.type;
        position = builder.position;
        index = builder.index;
        delay = builder.delay;
        duration = builder.duration;
        listener = builder.listener;
    }

    public static class Builder {

        private EventType type;
        private float position;
        private int index;
        private long delay;
        private long duration = 1000;
        private ExecuteEventListener listener;

        public Builder(EventType type, boolean display) {
            this.type = type;
        }

        public Builder(float position) {
            this.position = position;
        }

        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setListener(ExecuteEventListener listener) {
            this.listener = listener;
            return this;
        }

        public DecoEvent build() {
            return new DecoEvent(this);
        }
    }
}
