package oracle.jbo.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import java.util.ArrayList;
import java.util.List;

import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;

/**
 * Stand-in for Oracle ADF BC's oracle.jbo.server.ViewRowImpl: a row of a view object. A row of an
 * entity-based view object that is in a row set queues its changes on the transaction.
 */
public class ViewRowImpl implements Row {
    ViewObjectImpl viewObject;
    Object[] values;
    /** Fetched or inserted: its changes are to be written. */
    private boolean live;
    private boolean removed;
    /** The primary key of the table row that holds this row, null while there is none. */
    private List<Object> keyInDb;

    public Object getAttribute(String name) {
        AttributeDefImpl def = viewObject.attribute(name);
        try {
            return getAttrInvokeAccessor(def.index, def);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    public void setAttribute(String name, Object value) {
        AttributeDefImpl def = viewObject.attribute(name);
        try {
            setAttrInvokeAccessor(def.index, AttributeDefImpl.convert(value, def.type), def);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        return getAttributeInternal(index);
    }

    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        setAttributeInternal(index, value);
    }

    protected Object getAttributeInternal(int index) {
        AttributeDefImpl def = viewObject.attributes.get(index);
        return def.accessorViewObject != null ? viewObject.accessorRowSet(this, def) : values[index];
    }

    protected void setAttributeInternal(int index, Object value) {
        AttributeDefImpl def = viewObject.attributes.get(index);
        values[index] = value;
        if (live && def.column != null) {
            viewObject.getDBTransaction().queue(this);
        }
    }

    /**
     * Takes the row out of its row set; an entity row waits to be deleted.
     */
    public void remove() {
        viewObject.removeRow(this);
        removed = true;
        if (viewObject.entityTable != null) {
            viewObject.getDBTransaction().queue(this);
        }
    }

    public Key getKey() {
        return new Key(primaryKey().toArray());
    }

    private List<Object> primaryKey() {
        List<Object> key = new ArrayList<Object>();
        for (AttributeDefImpl def : viewObject.attributes) {
            if (def.primaryKey) {
                key.add(values[def.index]);
            }
        }
        return key;
    }

    void fetched() {
        live = true;
        keyInDb = primaryKey();
    }

    void inserted() {
        live = true;
        if (viewObject.entityTable != null) {
            viewObject.getDBTransaction().queue(this);
        }
    }

    /**
     * Writes the row to the entity's table: INSERT for a new row, DELETE for a removed one, else
     * UPDATE of every column by the primary key it has in the table.
     */
    void post(Connection connection) throws SQLException {
        if (removed && keyInDb == null) {
            return;
        }
        List<Object> params = new ArrayList<Object>();
        StringBuilder columns = new StringBuilder();
        StringBuilder where = new StringBuilder();
        for (AttributeDefImpl def : viewObject.attributes) {
            if (def.column != null && !removed) {
                columns.append(columns.length() == 0 ? "" : ", ").append(def.column).append(keyInDb == null ? "" : " = ?");
                params.add(AttributeDefImpl.jdbcValue(values[def.index]));
            }
            if (def.primaryKey) {
                where.append(where.length() == 0 ? " WHERE " : " AND ").append(def.column).append(" = ?");
            }
        }
        String sql;
        if (removed) {
            sql = "DELETE FROM " + viewObject.entityTable + where;
        } else if (keyInDb == null) {
            sql = "INSERT INTO " + viewObject.entityTable + " (" + columns + ") VALUES (" +
                  columns.toString().replaceAll("[^,]+", "?") + ")";
        } else {
            sql = "UPDATE " + viewObject.entityTable + " SET " + columns + where;
        }
        if (keyInDb != null) {
            for (Object value : keyInDb) {
                params.add(AttributeDefImpl.jdbcValue(value));
            }
        }
        PreparedStatement ps = connection.prepareStatement(sql);
        try {
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            ps.executeUpdate();
        } finally {
            ps.close();
        }
        keyInDb = removed ? null : primaryKey();
    }
}
