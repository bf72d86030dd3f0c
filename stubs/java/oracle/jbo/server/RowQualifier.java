package oracle.jbo.server;

import java.math.BigDecimal;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jbo.JboException;
import oracle.jbo.Row;

/**
 * Stand-in for Oracle ADF BC's oracle.jbo.server.RowQualifier: a where clause of "Attr op literal"
 * terms joined by AND, evaluated on rows in memory. op is one of = <> < > <= >=, and the literal
 * is 'text' or a number. A null attribute matches no term.
 */
public class RowQualifier {
    private static final Pattern TERM =
        Pattern.compile("\\s*(\\w+)\\s*(<>|<=|>=|=|<|>)\\s*(?:'([^']*)'|([-+.0-9]+))\\s*");
    private String[] terms = new String[0];

    public RowQualifier(ViewObjectImpl viewObject) {
    }

    public void setWhereClause(String whereClause) {
        terms = whereClause.trim().split("(?i)\\s+AND\\s+");
    }

    boolean matches(Row row) {
        for (String term : terms) {
            Matcher m = TERM.matcher(term);
            if (!m.matches()) {
                throw new JboException("Unsupported term: " + term);
            }
            Object value = row.getAttribute(m.group(1));
            if (value == null) {
                return false;
            }
            int order = m.group(3) != null ? value.toString().compareTo(m.group(3)) :
                        new BigDecimal(value.toString()).compareTo(new BigDecimal(m.group(4)));
            String op = m.group(2);
            boolean holds = op.equals("=") ? order == 0 : op.equals("<>") ? order != 0 : op.equals("<") ? order < 0 :
                            op.equals(">") ? order > 0 : op.equals("<=") ? order <= 0 : order >= 0;
            if (!holds) {
                return false;
            }
        }
        return true;
    }
}
