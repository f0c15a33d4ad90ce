package app.queues.adapter;

/**
 * Marker interface with no members: an entry point that the fragment component (app.desktop.FragmentComponent)
 * implements; fragments cast their component to it before injecting their members (the SMS number dialog does).
 */
public interface QueueListener {
}
