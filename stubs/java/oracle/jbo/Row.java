package oracle.jbo;

/**
 * Stand-in for Oracle ADF BC's oracle.jbo.Row, with the members the module calls.
 */
public interface Row {
    Object getAttribute(String name);

    void setAttribute(String name, Object value);

    void remove();

    Key getKey();
}
