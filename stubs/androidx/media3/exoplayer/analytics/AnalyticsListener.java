// Stand-in for androidx.media3.exoplayer.analytics.AnalyticsListener (Media3, served only from
// Google's repository): only its EventTime, which says when and for which item an event happened.
package androidx.media3.exoplayer.analytics;

public interface AnalyticsListener {
    final class EventTime {
    }
}
