package errors;

/**
 * A crash report that a developer asks for on purpose: its label and comment go into the report's
 * user comment (UserCommentCollector), and the report carries no real stack trace.
 */
public class ReportRequestException extends Exception {
    public final String label;
    public final String comment;

    public ReportRequestException(String label, String comment) {
        super("[" + label + "] " + comment);
        this.label = label;
        this.comment = comment;
    }
}
