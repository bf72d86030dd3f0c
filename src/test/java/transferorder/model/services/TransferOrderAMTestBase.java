package transferorder.model.services;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import oracle.jbo.Row;
import oracle.jbo.client.Configuration;

import org.junit.After;
import org.junit.Before;

import transferorder.stubs.FacesRequest;

/**
 * Joins the module as the host does: a request whose pageFlowScope holds the demo session, and a
 * root module from bc4j.xcfg on a fresh demo database.
 */
public abstract class TransferOrderAMTestBase {
    protected FacesRequest request;
    protected TransferOrderAMImpl am;

    @Before
    public void openRequest() {
        request = new FacesRequest();
        request.getPageFlowScope().put("GLBL_APP_CLD_ID", "C01");
        request.getPageFlowScope().put("GLBL_APP_SERV_LOC", "1");
        request.getPageFlowScope().put("GLBL_APP_USR_ORG", "02");
        request.getPageFlowScope().put("GLBL_HO_ORG_ID", "01");
        request.getPageFlowScope().put("GLBL_APP_USR", "7");
        am = (TransferOrderAMImpl)Configuration.createRootApplicationModule("transferorder.model.services.TransferOrderAM",
                                                                            "TransferOrderAMLocal");
    }

    @After
    public void closeRequest() {
        Configuration.releaseRootApplicationModule(am, true);
        request.release();
    }

    /**
     * A new header of the session's org and warehouse WH-N1, made current as the page does.
     */
    protected Row newOrder(String docId, int trfType, String docIdSrc) {
        Row order = am.getMmTrfOrd1().createRow();
        order.setAttribute("CldId", "C01");
        order.setAttribute("SlocId", 1);
        order.setAttribute("OrgId", "02");
        order.setAttribute("DocId", docId);
        order.setAttribute("WhId", "WH-N1");
        order.setAttribute("TrfDt", new Timestamp(System.currentTimeMillis()));
        order.setAttribute("TrfType", trfType);
        order.setAttribute("DocIdSrc", docIdSrc);
        order.setAttribute("UsrIdMod", 7);
        am.getMmTrfOrd1().insertRow(order);
        return order;
    }

    /**
     * A new item row of the current header, as the page's create-insert makes it.
     */
    protected Row newItem() {
        Row item = am.getMmTrfOrdItm2().createRow();
        item.setAttribute("CldId", "C01");
        item.setAttribute("SlocId", 1);
        item.setAttribute("OrgId", "02");
        item.setAttribute("DocId", am.getDocTxnId());
        am.getMmTrfOrdItm2().insertRow(item);
        return item;
    }

    /**
     * Opens the demo's saved order TRF-DOC-0001 (items ITM-001: 2 BOX of 12 EA, ITM-003: 10 PR).
     */
    protected Row openSavedOrder() {
        am.trfOrdCriteria1("02", "C01", 1, "TRF-DOC-0001");
        return am.getMmTrfOrd1().getCurrentRow();
    }

    protected Object dbValue(String sql, Object... params) throws SQLException {
        PreparedStatement ps = am.getDBTransaction().createPreparedStatement(sql, 0);
        try {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            ResultSet rs = ps.executeQuery();
            return rs.next() ? rs.getObject(1) : null;
        } finally {
            ps.close();
        }
    }
}
