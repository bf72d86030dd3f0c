package oracle.jbo;

/**
 * Stand-in for Oracle ADF BC's oracle.jbo.RowSetIterator: a secondary iterator over a row set.
 */
public interface RowSetIterator {
    boolean hasNext();

    Row next();

    void closeRowSetIterator();
}
