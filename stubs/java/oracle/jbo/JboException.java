package oracle.jbo;

/**
 * Stand-in for Oracle ADF BC's oracle.jbo.JboException.
 */
public class JboException extends RuntimeException {
    public JboException(String message) {
        super(message);
    }

    public JboException(Exception cause) {
        super(cause);
    }
}
