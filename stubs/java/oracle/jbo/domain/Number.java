package oracle.jbo.domain;

import java.math.BigDecimal;

import java.sql.SQLException;

/**
 * Stand-in for Oracle ADF BC's oracle.jbo.domain.Number: an exact decimal number.
 */
public class Number implements Comparable<Number> {
    private BigDecimal value;

    public Number(int value) {
        this.value = BigDecimal.valueOf(value);
    }

    /**
     * From a String, a BigDecimal or another number; anything that is not a number, null
     * included, throws SQLException.
     */
    public Number(Object value) throws SQLException {
        try {
            this.value = new BigDecimal(value.toString());
        } catch (RuntimeException e) {
            throw new SQLException("Not a number: " + value, e);
        }
    }

    public Number multiply(Number other) {
        Number product = new Number(0);
        product.value = value.multiply(other.value);
        return product;
    }

    public BigDecimal bigDecimalValue() {
        return value;
    }

    public int compareTo(Number other) {
        return value.compareTo(other.value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Number && compareTo((Number)other) == 0;
    }

    @Override
    public int hashCode() {
        return value.stripTrailingZeros().hashCode();
    }

    @Override
    public String toString() {
        return value.stripTrailingZeros().toPlainString();
    }
}
