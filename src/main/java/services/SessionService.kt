package services

/**
 * The session with the phone system as the launcher (DesktopFragmented) holds it; the launcher
 * only keeps it for the screens it hosts and calls nothing on it itself.
 */
interface SessionService
