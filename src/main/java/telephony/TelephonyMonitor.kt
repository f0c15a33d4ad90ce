package telephony

/**
 * Watches the telephony state for the launcher (DesktopFragmented), which holds it while it is
 * shown and calls nothing on it itself.
 */
interface TelephonyMonitor
