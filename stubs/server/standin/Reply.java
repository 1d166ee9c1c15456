// Stand-in server for the app's back end: a failure answer thrown by a handler (status 0, or 2 = session gone).
package standin;

public class Reply extends Exception {
    public static final int FAILURE = 0;
    public static final int EXPIRED = 2;

    public final int status;

    public Reply(String message) {
        this(FAILURE, message);
    }

    public Reply(int status, String message) {
        super(message, null, false, false);
        this.status = status;
    }
}
