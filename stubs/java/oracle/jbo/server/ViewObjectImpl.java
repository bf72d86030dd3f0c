/*
 * Keeps every fetched row of an execution in memory as new row objects; unlike ADF, there is no
 * range paging and no entity cache shared between view objects.
 */
package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.VariableValueManager;
import oracle.jbo.ViewCriteria;

import org.w3c.dom.Element;

/**
 * Stand-in for Oracle ADF BC's oracle.jbo.server.ViewObjectImpl: a view object instance built
 * from its XML definition. It runs its query on first row access, binds its variables as JDBC
 * parameters, and for an entity-based definition writes its rows' changes through the
 * transaction.
 */
public class ViewObjectImpl implements RowSet {
    /** A quoted literal, skipped, or a bind variable :name. */
    private static final Pattern BIND = Pattern.compile("'[^']*'|:(\\w+)");
    private String name;
    private ApplicationModuleImpl am;
    private String query;
    /** The entity's table, null for a view object that is never written. */
    String entityTable;
    final List<AttributeDefImpl> attributes = new ArrayList<AttributeDefImpl>();
    private final Map<String, String> variableTypes = new HashMap<String, String>();
    private final Map<String, Object> variables = new HashMap<String, Object>();
    private final Map<String, ViewCriteria> criteria = new HashMap<String, ViewCriteria>();
    private Class<?> rowClass = ViewRowImpl.class;
    private ViewCriteria appliedCriteria;
    ViewLinkImpl masterLink;
    ViewRowSetImpl rowSet;
    private int currentIndex = -1;
    private Row queriedForMasterRow;
    private ViewRowSetImpl queriedForMasterRowSet;
    private String statement;

    static ViewObjectImpl create(String name, String defName, ApplicationModuleImpl am) {
        Element def = ApplicationModuleImpl.definition(defName);
        try {
            String component = def.getAttribute("ComponentClass");
            ViewObjectImpl vo =
                component.isEmpty() ? new ViewObjectImpl() : (ViewObjectImpl)Class.forName(component).newInstance();
            if (!def.getAttribute("RowClass").isEmpty()) {
                vo.rowClass = Class.forName(def.getAttribute("RowClass"));
            }
            vo.name = name;
            vo.am = am;
            vo.load(def);
            return vo;
        } catch (ReflectiveOperationException e) {
            throw new JboException(e);
        }
    }

    private void load(Element def) {
        Element entity = null;
        for (Element usage : ApplicationModuleImpl.children(def, "EntityUsage")) {
            entity = ApplicationModuleImpl.definition(usage.getAttribute("Entity"));
            entityTable = entity.getAttribute("DBObjectName");
        }
        for (Element sql : ApplicationModuleImpl.children(def, "SQLQuery")) {
            query = sql.getTextContent().trim();
        }
        for (Element variable : ApplicationModuleImpl.children(def, "Variable")) {
            variableTypes.put(variable.getAttribute("Name"), variable.getAttribute("Type"));
        }
        for (Element vc : ApplicationModuleImpl.children(def, "ViewCriteria")) {
            criteria.put(vc.getAttribute("Name"), new ViewCriteria(vc.getTextContent().trim()));
        }
        for (Element attr : ApplicationModuleImpl.children(def, "ViewAttribute")) {
            String column = null;
            boolean primaryKey = "true".equals(attr.getAttribute("PrimaryKey"));
            if (entity != null && !attr.getAttribute("EntityAttrName").isEmpty()) {
                for (Element entityAttr : ApplicationModuleImpl.children(entity, "Attribute")) {
                    if (entityAttr.getAttribute("Name").equals(attr.getAttribute("EntityAttrName"))) {
                        column = entityAttr.getAttribute("ColumnName");
                        primaryKey = "true".equals(entityAttr.getAttribute("PrimaryKey"));
                    }
                }
            }
            String alias = attr.getAttribute("AliasName");
            attributes.add(new AttributeDefImpl(attributes.size(), attr.getAttribute("Name"), attr.getAttribute("Type"),
                                                alias.isEmpty() ? null : alias, column, primaryKey, null, null));
        }
        for (Element accessor : ApplicationModuleImpl.children(def, "ViewAccessor")) {
            Map<String, String> params = new LinkedHashMap<String, String>();
            for (Element map : ApplicationModuleImpl.children(accessor, "PIMap")) {
                params.put(map.getAttribute("Variable"), map.getTextContent().trim());
            }
            attributes.add(new AttributeDefImpl(attributes.size(), accessor.getAttribute("Name"), null, null, null,
                                                false, accessor.getAttribute("ViewObjectName"), params));
        }
    }

    public String getName() {
        return name;
    }

    AttributeDefImpl attribute(String attrName) {
        for (AttributeDefImpl def : attributes) {
            if (def.name.equals(attrName)) {
                return def;
            }
        }
        throw new JboException("No attribute " + attrName + " in " + name);
    }

    DBTransaction getDBTransaction() {
        return am.getDBTransaction();
    }

    /**
     * The rows of the current row set: queried on first access, and again for a detail whose
     * master has a new current row or a new row set.
     */
    List<ViewRowImpl> rows() {
        if (rowSet == null ||
            (masterLink != null && (masterLink.master.getCurrentRow() != queriedForMasterRow ||
                                    masterLink.master.rowSet != queriedForMasterRowSet))) {
            executeQuery();
        }
        return rowSet.rows;
    }

    /**
     * Posts the transaction's changes when this view object writes an entity, then runs the query
     * with the applied view criteria and, for a detail, the view link's where clause bound to the
     * master's current row. The first row becomes current.
     */
    public void executeQuery() {
        if (entityTable != null) {
            getDBTransaction().postChanges();
        }
        ViewRowSetImpl rows = new ViewRowSetImpl();
        if (query != null) {
            List<Object> params = new ArrayList<Object>();
            List<String> where = new ArrayList<String>();
            String sql = bind(query, params);
            if (appliedCriteria != null) {
                where.add(bind(appliedCriteria.getWhereClause(), params));
            }
            if (masterLink != null) {
                queriedForMasterRow = masterLink.master.getCurrentRow();
                queriedForMasterRowSet = masterLink.master.rowSet;
                for (int i = 0; i < masterLink.destination.length; i++) {
                    where.add("QRSLT." + attribute(masterLink.destination[i]).alias + " = ?");
                    params.add(queriedForMasterRow == null ? null :
                               queriedForMasterRow.getAttribute(masterLink.source[i]));
                }
            }
            statement = where.isEmpty() ? sql : "SELECT * FROM (" + sql + ") QRSLT WHERE " + String.join(" AND ", where);
            executeQueryForCollection(rows, params.toArray(), params.size());
            while (hasNextForCollection(rows)) {
                rows.rows.add(createRowFromResultSet(rows, rows.resultSet));
            }
            try {
                rows.resultSet.getStatement().close();
            } catch (SQLException e) {
                throw new JboException(e);
            }
        }
        rowSet = rows;
        currentIndex = rows.rows.isEmpty() ? -1 : 0;
    }

    /**
     * Replaces each :variable outside quotes by a parameter cast to the variable's type.
     */
    private String bind(String text, List<Object> params) {
        Matcher m = BIND.matcher(text);
        StringBuffer sql = new StringBuffer();
        while (m.find()) {
            if (m.group(1) != null) {
                params.add(ensureVariableManager().getVariableValue(m.group(1)));
                m.appendReplacement(sql, "CAST(? AS " + AttributeDefImpl.sqlType(variableTypes.get(m.group(1))) + ")");
            }
        }
        m.appendTail(sql);
        return sql.toString();
    }

    protected void executeQueryForCollection(Object qc, Object[] params, int noUserParams) {
        try {
            PreparedStatement ps = getDBTransaction().connection.prepareStatement(statement);
            for (int i = 0; i < noUserParams; i++) {
                ps.setObject(i + 1, AttributeDefImpl.jdbcValue(params[i]));
            }
            ((ViewRowSetImpl)qc).resultSet = ps.executeQuery();
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    protected boolean hasNextForCollection(Object qc) {
        try {
            return ((ViewRowSetImpl)qc).resultSet.next();
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet resultSet) {
        ViewRowImpl row = newRow();
        try {
            for (AttributeDefImpl def : attributes) {
                if (def.alias != null) {
                    row.values[def.index] = AttributeDefImpl.convert(resultSet.getObject(def.alias), def.type);
                }
            }
        } catch (SQLException e) {
            throw new JboException(e);
        }
        row.fetched();
        return row;
    }

    /**
     * Counts the rows already held in memory, whereas ADF runs a COUNT query on the database, so
     * getEstimatedRowCount below fetches every row first.
     */
    public long getQueryHitCount(ViewRowSetImpl viewRowSet) {
        return viewRowSet.rows.size();
    }

    public long getEstimatedRowCount() {
        rows();
        return getQueryHitCount(rowSet);
    }

    private ViewRowImpl newRow() {
        try {
            ViewRowImpl row = (ViewRowImpl)rowClass.newInstance();
            row.viewObject = this;
            row.values = new Object[attributes.size()];
            return row;
        } catch (ReflectiveOperationException e) {
            throw new JboException(e);
        }
    }

    public Row getCurrentRow() {
        List<ViewRowImpl> rows = rows();
        return currentIndex >= 0 && currentIndex < rows.size() ? rows.get(currentIndex) : null;
    }

    public void setCurrentRow(Row row) {
        currentIndex = rows().indexOf(row);
    }

    public void removeCurrentRow() {
        getCurrentRow().remove();
    }

    public Row createRow() {
        // All attributes start null: unlike ADF, no default values from the definition are set and
        // no entity create logic runs.
        return newRow();
    }

    /**
     * Adds the row to the row set as the current row; an entity row waits to be inserted.
     */
    public void insertRow(Row row) {
        List<ViewRowImpl> rows = rows();
        // Appends at the end of the row set, whereas ADF inserts the new row at the position of
        // the current row.
        rows.add((ViewRowImpl)row);
        currentIndex = rows.size() - 1;
        ((ViewRowImpl)row).inserted();
    }

    /**
     * Takes the row out of the row set; the row after it, or else the one before, becomes current.
     */
    void removeRow(ViewRowImpl row) {
        List<ViewRowImpl> rows = rows();
        int index = rows.indexOf(row);
        rows.remove(index);
        if (index < currentIndex || currentIndex == rows.size()) {
            currentIndex--;
        }
    }

    public Row[] getFilteredRows(String attrName, Object attrValue) {
        Object value = AttributeDefImpl.convert(attrValue, attribute(attrName).type);
        List<Row> matched = new ArrayList<Row>();
        for (Row row : rows()) {
            Object rowValue = row.getAttribute(attrName);
            if (rowValue == null ? value == null : rowValue.equals(value)) {
                matched.add(row);
            }
        }
        return matched.toArray(new Row[matched.size()]);
    }

    public Row[] getFilteredRows(RowQualifier qualifier) {
        List<Row> matched = new ArrayList<Row>();
        for (Row row : rows()) {
            if (qualifier.matches(row)) {
                matched.add(row);
            }
        }
        return matched.toArray(new Row[matched.size()]);
    }

    public ViewCriteria getViewCriteria(String criteriaName) {
        return criteria.get(criteriaName);
    }

    public void applyViewCriteria(ViewCriteria vc) {
        appliedCriteria = vc;
    }

    public Object getNamedWhereClauseParam(String variable) {
        return ensureVariableManager().getVariableValue(variable);
    }

    public void setNamedWhereClauseParam(String variable, Object value) {
        ensureVariableManager().setVariableValue(variable, value);
    }

    /**
     * The instance's bind variables; a value is converted to the variable's type when set.
     */
    public VariableValueManager ensureVariableManager() {
        return new VariableValueManager() {
            public Object getVariableValue(String variable) {
                variableType(variable);
                return variables.get(variable);
            }

            public void setVariableValue(String variable, Object value) {
                variables.put(variable, AttributeDefImpl.convert(value, variableType(variable)));
            }
        };
    }

    private String variableType(String variable) {
        if (!variableTypes.containsKey(variable)) {
            throw new JboException("No variable " + variable + " in " + name);
        }
        return variableTypes.get(variable);
    }

    public RowSetIterator createRowSetIterator(String iteratorName) {
        // Iterates over a copy taken at this call, so rows inserted or removed later don't show.
        // The iterator name is ignored and closing does nothing, while ADF tracks named iterators
        // on the live row set.
        final Iterator<ViewRowImpl> rows = new ArrayList<ViewRowImpl>(rows()).iterator();
        return new RowSetIterator() {
            public boolean hasNext() {
                return rows.hasNext();
            }

            public Row next() {
                return rows.next();
            }

            public void closeRowSetIterator() {
            }
        };
    }

    /**
     * A view accessor's row set: a new instance of its definition whose variables are bound from
     * the row's attributes, queried on first row access.
     */
    RowSet accessorRowSet(ViewRowImpl row, AttributeDefImpl accessor) {
        // Builds a new view object on every read of the accessor attribute, so a current row or
        // inserted rows in the returned set don't carry over to the next read, unlike ADF, which
        // keeps the accessor's row set.
        ViewObjectImpl target = create(accessor.name, accessor.accessorViewObject, am);
        for (Map.Entry<String, String> param : accessor.accessorParams.entrySet()) {
            target.setNamedWhereClauseParam(param.getKey(), row.getAttribute(param.getValue()));
        }
        return target;
    }
}
