/*
 * Posts queued rows through plain JDBC on the one connection; unlike ADF, no entity validation or
 * row locking happens before a row is written.
 */
package oracle.jbo.server;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jbo.JboException;

/**
 * Stand-in for Oracle ADF BC's oracle.jbo.server.DBTransaction: the module's connection and the
 * entity rows whose changes wait to be posted, in the order they were first changed.
 */
public class DBTransaction {
    private static final Pattern ORACLE_BLOCK = Pattern.compile("(?is)\\s*begin\\s*\\?\\s*:=\\s*(.*?)\\s*;\\s*end\\s*;\\s*");
    final Connection connection;
    private final Set<ViewRowImpl> changes = new LinkedHashSet<ViewRowImpl>();

    DBTransaction(Connection connection) {
        this.connection = connection;
    }

    /**
     * Prepares "begin ? := FN(...);end;" as JDBC's "{? = call FN(...)}". The statement binds
     * oracle.jbo.domain.Number values as BigDecimal.
     */
    public CallableStatement createCallableStatement(String statement, int noRowsPrefetch) {
        Matcher block = ORACLE_BLOCK.matcher(statement);
        try {
            final CallableStatement call =
                connection.prepareCall(block.matches() ? "{? = call " + block.group(1) + "}" : statement);
            return (CallableStatement)Proxy.newProxyInstance(DBTransaction.class.getClassLoader(),
                                                             new Class<?>[] { CallableStatement.class },
                                                             new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        for (int i = 0; args != null && i < args.length; i++) {
                            args[i] = AttributeDefImpl.jdbcValue(args[i]);
                        }
                        try {
                            return method.invoke(call, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                });
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    public PreparedStatement createPreparedStatement(String sql, int noRowsPrefetch) {
        try {
            // noRowsPrefetch is ignored here as well.
            return connection.prepareStatement(sql);
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    public void commit() {
        postChanges();
        try {
            connection.commit();
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    /**
     * Writes the waiting changes; a row that fails stays waiting with those after it.
     */
    public void postChanges() {
        try {
            for (Iterator<ViewRowImpl> rows = changes.iterator(); rows.hasNext(); ) {
                rows.next().post(connection);
                rows.remove();
            }
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    public void disconnect() {
        try {
            connection.close();
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    void queue(ViewRowImpl row) {
        changes.add(row);
    }
}
