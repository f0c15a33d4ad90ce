package app.desktop;

/** The component as the swiped-missed-calls notification receiver sees it; the app component is one. */
public interface SwipeMissedCallsComponent {}
