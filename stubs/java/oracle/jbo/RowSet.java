package oracle.jbo;

/**
 * Stand-in for Oracle ADF BC's oracle.jbo.RowSet: what a view accessor returns.
 */
public interface RowSet {
    RowSetIterator createRowSetIterator(String name);
}
