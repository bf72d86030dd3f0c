package oracle.jbo;

import java.util.Arrays;

/**
 * Stand-in for Oracle ADF BC's oracle.jbo.Key: the primary key values of a row.
 */
public class Key {
    private final Object[] values;

    public Key(Object[] values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return Arrays.toString(values);
    }
}
