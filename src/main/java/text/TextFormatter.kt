package text

/**
 * Formats numbers and names for the screens the launcher (DesktopFragmented) hosts; the launcher
 * holds it and calls nothing on it itself.
 */
interface TextFormatter
