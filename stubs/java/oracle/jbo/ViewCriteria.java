package oracle.jbo;

/**
 * Stand-in for Oracle ADF BC's oracle.jbo.ViewCriteria: a named where clause of a view object
 * definition.
 */
public class ViewCriteria {
    private final String whereClause;

    public ViewCriteria(String whereClause) {
        this.whereClause = whereClause;
    }

    public String getWhereClause() {
        return whereClause;
    }
}
