// Stand-in for the app's REST backend (the real server can't be had): a business error, answered as the app's envelope.
package backend;

/** Thrown by a route; the server answers with HTTP {@link #status} and a ProcurementResponse envelope carrying the message. */
public class ApiError extends RuntimeException {
    public final int status;

    public ApiError(String message) { this(400, message); }

    public ApiError(int status, String message) {
        super(message);
        this.status = status;
    }
}
