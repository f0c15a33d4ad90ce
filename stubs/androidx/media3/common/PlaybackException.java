// Stand-in for androidx.media3.common.PlaybackException (AndroidX media3, served only from Google's
// repository): why playback failed, with an error code.
package androidx.media3.common;

public class PlaybackException extends Exception {
    public static final int ERROR_CODE_UNSPECIFIED = 1000;
    public static final int ERROR_CODE_REMOTE_ERROR = 1001;
    public static final int ERROR_CODE_IO_UNSPECIFIED = 2000;
    public static final int ERROR_CODE_IO_FILE_NOT_FOUND = 2005;
    public static final int ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED = 3003;
    public static final int ERROR_CODE_DECODING_FAILED = 4001;

    public final int errorCode;
    public final long timestampMs;

    public PlaybackException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
        this.timestampMs = android.os.SystemClock.elapsedRealtime();
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Gives the number, as ERROR_CODE_2005, where Media3 returns the constant's name,
     * ERROR_CODE_IO_FILE_NOT_FOUND.
     */
    public String getErrorCodeName() {
        return "ERROR_CODE_" + errorCode;
    }
}
