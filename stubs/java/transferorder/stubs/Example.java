/*
 * Runs the whole entry on one module and one request, then prints the saved header, each of its
 * item rows and each search hit. The finally block always runs, even when a step throws: it
 * releases the module, which in this setup disconnects the transaction's connection, and it clears
 * the current FacesContext.
 */
package transferorder.stubs;

import java.sql.Timestamp;

import java.util.Map;

import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.client.Configuration;

import transferorder.model.services.TransferOrderAMImpl;

/**
 * The start: does the host's part, as the transfer order pages would, on the demo data. It opens a
 * request with the session's values, creates the module, enters a transfer order copied from the
 * demo MRS, saves it and searches for it, printing what comes back.
 */
public class Example {
    public static void main(String[] args) {
        FacesRequest request = new FacesRequest();
        Map<String, Object> session = request.getPageFlowScope();
        session.put("GLBL_APP_CLD_ID", "C01");
        session.put("GLBL_APP_SERV_LOC", "1");
        session.put("GLBL_APP_USR_ORG", "02");
        session.put("GLBL_HO_ORG_ID", "01");
        session.put("GLBL_APP_USR", "7");
        TransferOrderAMImpl am =
            (TransferOrderAMImpl)Configuration.createRootApplicationModule("transferorder.model.services.TransferOrderAM",
                                                                            "TransferOrderAMLocal");
        try {
            String docId = "TRF-DOC-0002";
            Row order = am.getMmTrfOrd1().createRow();
            order.setAttribute("CldId", "C01");
            order.setAttribute("SlocId", 1);
            order.setAttribute("OrgId", "02");
            order.setAttribute("DocId", docId);
            order.setAttribute("WhId", "WH-N1");
            order.setAttribute("TrfDt", new Timestamp(System.currentTimeMillis()));
            order.setAttribute("TrfType", 373);
            order.setAttribute("DocTypeSrc", 390);
            order.setAttribute("DocIdSrc", "MRS-0001");
            order.setAttribute("TrfStat", 376);
            order.setAttribute("UsrIdMod", 7);
            am.getMmTrfOrd1().insertRow(order);
            am.setOrgValue();
            order.setAttribute("WhIdDest", "WH-N2");
            am.chkDestWhandSet();
            am.setInvReq();
            am.setFyId();
            am.setTrfNo();
            am.getSrcDocDtl("MRS-0001", docId);
            am.ExecuteItmVo();
            for (RowSetIterator items = am.getMmTrfOrdItm2().createRowSetIterator(null); items.hasNext(); ) {
                Row item = items.next();
                am.getMmTrfOrdItm2().setCurrentRow(item);
                am.setOrdQtyBs(item.getAttribute("PendQty"));
            }
            am.setItmUomBsDefVal(docId);
            am.getDBTransaction().commit();

            System.out.println("Transfer order " + order.getAttribute("TrfNo") + " (" + docId + "), financial year " +
                               order.getAttribute("FyId") + ", from " + order.getAttribute("WhIdSrc") + " to " +
                               order.getAttribute("WhIdDest"));
            for (RowSetIterator items = am.getMmTrfOrdItm2().createRowSetIterator(null); items.hasNext(); ) {
                Row item = items.next();
                System.out.println("  item " + item.getAttribute("ItmId") + ": " + item.getAttribute("OrdQty") + " " +
                                   item.getAttribute("ItmUom") + " = " + item.getAttribute("OrdQtyBs") + " " +
                                   item.getAttribute("ItmUomBs") + " (factor " + item.getAttribute("UomConvFctr") + ")");
            }

            Row search = am.getTransSearchTrfOrd1().createRow();
            am.getTransSearchTrfOrd1().insertRow(search);
            search.setAttribute("TrfNoTrans", order.getAttribute("TrfNo"));
            am.searchResultTrfOrd();
            for (RowSetIterator found = am.getSearchTrf1().createRowSetIterator(null); found.hasNext(); ) {
                Row row = found.next();
                System.out.println("Search for number " + order.getAttribute("TrfNo") + " finds " +
                                   row.getAttribute("DocId") + " of " + row.getAttribute("TrfDt"));
            }
        } finally {
            Configuration.releaseRootApplicationModule(am, true);
            request.release();
        }
    }
}
