package app.assistant;

/** The component as the boot-completed receiver sees it; the app component is one. */
public interface BootComponent {}
