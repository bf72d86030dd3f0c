package oracle.jbo.server;

import java.math.BigDecimal;

import java.sql.SQLException;
import java.sql.Timestamp;

import java.time.LocalDateTime;

import java.util.Date;
import java.util.Map;

import oracle.jbo.JboException;
import oracle.jbo.domain.Number;

/**
 * Stand-in for Oracle ADF BC's oracle.jbo.server.AttributeDefImpl: one attribute or view accessor
 * of a view object definition.
 */
public class AttributeDefImpl {
    final int index;
    final String name;
    final String type;
    /** Column label in the query's result, null for an attribute that is not queried. */
    final String alias;
    /** Column of the entity's table, null for an attribute that is not written. */
    final String column;
    final boolean primaryKey;
    /** Definition that a view accessor lists, null for an attribute. */
    final String accessorViewObject;
    /** A view accessor's bind variables, each with the attribute of this row that fills it. */
    final Map<String, String> accessorParams;

    AttributeDefImpl(int index, String name, String type, String alias, String column, boolean primaryKey,
                     String accessorViewObject, Map<String, String> accessorParams) {
        this.index = index;
        this.name = name;
        this.type = type;
        this.alias = alias;
        this.column = column;
        this.primaryKey = primaryKey;
        this.accessorViewObject = accessorViewObject;
        this.accessorParams = accessorParams;
    }

    /**
     * The value as the named Java type; a value that does not convert throws JboException.
     */
    static Object convert(Object value, String type) {
        if (value == null || type == null) {
            return value;
        }
        try {
            if (type.equals("java.lang.String")) {
                return value.toString();
            }
            if (type.equals("java.lang.Integer")) {
                return value instanceof Integer ? value : new BigDecimal(value.toString()).intValueExact();
            }
            if (type.equals("oracle.jbo.domain.Number")) {
                return value instanceof Number ? value : new Number(value);
            }
            if (type.equals("java.sql.Timestamp")) {
                if (value instanceof LocalDateTime) {
                    return Timestamp.valueOf((LocalDateTime)value);
                }
                return value instanceof Date ? new Timestamp(((Date)value).getTime()) : Timestamp.valueOf(value.toString());
            }
        } catch (SQLException e) {
            throw new JboException(e);
        } catch (RuntimeException e) {
            throw new JboException("Not a " + type + ": " + value);
        }
        throw new JboException("Unsupported type " + type);
    }

    /**
     * The SQL type that a bind variable of the Java type is cast to.
     */
    static String sqlType(String type) {
        if (type.equals("java.lang.Integer")) {
            return "INTEGER";
        }
        if (type.equals("java.sql.Timestamp")) {
            return "TIMESTAMP";
        }
        return type.equals("oracle.jbo.domain.Number") ? "DECFLOAT" : "VARCHAR";
    }

    /**
     * The value as JDBC takes it: oracle.jbo.domain.Number becomes BigDecimal.
     */
    static Object jdbcValue(Object value) {
        return value instanceof Number ? ((Number)value).bigDecimalValue() : value;
    }
}
