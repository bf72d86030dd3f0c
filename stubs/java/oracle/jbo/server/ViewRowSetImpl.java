package oracle.jbo.server;

import java.sql.ResultSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Oracle ADF BC's oracle.jbo.server.ViewRowSetImpl: the rows of one execution of a
 * view object's query, and the result set they are read from.
 */
public class ViewRowSetImpl {
    final List<ViewRowImpl> rows = new ArrayList<ViewRowImpl>();
    ResultSet resultSet;
}
