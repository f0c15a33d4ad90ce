package app.call2;

/** The component as the telephony events receiver sees it; the app component is one. */
public interface ComponentBase {}
