// Stand-in for androidx.media3.exoplayer.source.MediaSourceEventListener (media3, not served
// here): hears about a media source's loads. Only the callback this code dispatches
// (onLoadData, as the dispatching code names it) and the dispatcher's window index and period id.
package androidx.media3.exoplayer.source;

public interface MediaSourceEventListener {
    default void onLoadData(int windowIndex, Object mediaPeriodId, MediaLoadData mediaLoadData) {
    }

    /** Hands events of one window and period to the registered listeners. */
    final class EventDispatcher {
        public final int index;
        public final Object periodId;

        public EventDispatcher(int index, Object periodId) {
            this.index = index;
            this.periodId = periodId;
        }
    }
}
