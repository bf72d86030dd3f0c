/*
 * Drives the transfer-order module through the header calls a page makes, then checks the rows,
 * counts and answers that result on the demo data. Each test gets a new module and request from
 * the base class's setup. Tests first make a header current with newOrder or openSavedOrder, and
 * the default and numbering calls then change that row, so the order of calls in each test
 * matters.
 */
package transferorder.model.services;

import java.sql.Timestamp;

import java.util.Calendar;

import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.server.ViewObjectImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The header's jobs: start, open, search, defaults, number.
 */
public class OrderHeaderTest extends TransferOrderAMTestBase {

    /**
     * Every getter must return an instance, and the eight lists must start with their demo row
     * counts.
     */
    @Test
    public void moduleStartsWithEveryInstanceAndTheLovLists() {
        ViewObjectImpl[] instances = {
            am.getDoc_Type_Src1(), am.getMmTrfOrdItm1(), am.getMmTrfOrd1(), am.getTrf_Src_Type1(), am.getTrf_Type1(),
            am.getLOV_WH_ID1(), am.getLOV_WH_ORG_ID1(), am.getLOV_RQMT_Area_ID1(), am.getOrg1(), am.getLOVWhId_WhNm1(),
            am.getWhIdSrc1(), am.getLOV_RQMT_AreaId1(), am.getMRS_ITM1(), am.getMmTrfOrdItm2(), am.getMmItmVw1(),
            am.getTransSearchTrfOrd1(), am.getMmMrsItm1(), am.getLovUsr1(), am.getSearchTrf1(), am.getStockDetail(),
            am.getorgResv(), am.getAppItmTune(), am.getItemDescTune()
        };
        for (ViewObjectImpl vo : instances) {
            assertNotNull(vo);
        }
        assertNotNull(am.getMmTrfOrd_TrfOrdItmVL1());
        ViewObjectImpl[] lists = {
            am.getDoc_Type_Src1(), am.getTrf_Src_Type1(), am.getTrf_Type1(), am.getLOV_WH_ID1(), am.getOrg1(),
            am.getLOV_RQMT_Area_ID1(), am.getLovUsr1(), am.getMRS_ITM1()
        };
        // rows[i] is the count expected for lists[i], so both arrays change together: Trf_Type1,
        // at index 2, expects 2 rows.
        long[] rows = { 1, 2, 2, 3, 3, 2, 3, 2 };
        for (int i = 0; i < lists.length; i++) {
            assertEquals(lists[i].getName(), rows[i], lists[i].getEstimatedRowCount());
        }
        // Trf_Type1 already has a current row, with AttId 373, the transfer type the new orders
        // here use.
        assertEquals(373, am.getTrf_Type1().getCurrentRow().getAttribute("AttId"));
    }

    @Test
    public void openOrdersListsTheSessionsOrdersAndTheItemsFollowTheOpenedOne() {
        // The arguments are the session's cloud, org and location; for them one header and four
        // orgResv rows are expected.
        am.getItemForMmTrfOrd("C01", "02", 1);
        assertEquals(1, am.getMmTrfOrd1().getEstimatedRowCount());
        assertEquals(4, am.getorgResv().getEstimatedRowCount());

        // A new header has no items, so MmTrfOrdItm2 follows the current header instead of keeping
        // earlier rows.
        newOrder("TRF-T", 373, null);
        assertEquals(0, am.getMmTrfOrdItm2().getEstimatedRowCount());
        openSavedOrder();
        assertEquals("TRF-DOC-0001", am.getDocTxnId());
        assertEquals(2, am.getMmTrfOrdItm2().getEstimatedRowCount());
        assertEquals("ITM-001", am.getMmTrfOrdItm2().getCurrentRow().getAttribute("ItmId"));
    }

    @Test
    public void searchFindsByTheFiltersResetWidensAndThePickedOrderOpens() {
        Row filters = am.getTransSearchTrfOrd1().createRow();
        am.getTransSearchTrfOrd1().insertRow(filters);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        filters.setAttribute("FromDateTrans", new Timestamp(yesterday.getTimeInMillis()));
        filters.setAttribute("TrfNoTrans", "1");
        filters.setAttribute("WhId1Trans", "WH-N2");
        filters.setAttribute("ItemIdTrans", "ITM-003");
        filters.setAttribute("TrfStat", 376);
        am.searchResultTrfOrd();
        assertEquals(1, am.getSearchTrf1().getEstimatedRowCount());

        filters.setAttribute("ItemIdTrans", "ITM-002");
        am.searchResultTrfOrd();
        assertEquals(0, am.getSearchTrf1().getEstimatedRowCount());
        // The filter row still holds ITM-002, yet one order comes back, so resetAction drops the
        // filters rather than re-running them.
        am.resetAction();
        assertEquals(1, am.getSearchTrf1().getEstimatedRowCount());

        am.trfOrdCriteria();
        assertEquals("TRF-DOC-0001", am.getDocTxnId());
    }

    @Test
    public void searchItemListFollowsTheSessionNotTheRow() {
        Row filters = am.getTransSearchTrfOrd1().createRow();
        am.getTransSearchTrfOrd1().insertRow(filters);
        filters.setAttribute("CldIdTrans", "C99");
        filters.setAttribute("SlocIdTrans", 9);
        filters.setAttribute("OrgIdTrans", "03");
        // The row asks for cloud C99 and org 03, yet all three listed items carry org 02, the
        // session's org, so the accessor binds from the session.
        int items = 0;
        for (RowSetIterator rows = ((RowSet)filters.getAttribute("MmItmVwVO1")).createRowSetIterator(null);
             rows.hasNext(); items++) {
            assertEquals("02", rows.next().getAttribute("OrgId"));
        }
        assertEquals(3, items);
    }

    @Test
    public void orgAndWarehouseDefaultsFollowTheTransferType() {
        // Under type 373 both warehouses default to WH-N1, the header's WhId set by newOrder.
        Row order = newOrder("TRF-T", 373, null);
        am.whSetWithTrfType();
        am.setDestWhTrfType();
        assertEquals("WH-N1", order.getAttribute("WhIdDest"));
        assertEquals("WH-N1", order.getAttribute("WhIdSrc"));

        order.setAttribute("TrfType", 374);
        order.setAttribute("OrgIdSrc", "02");
        order.setAttribute("WhIdSrc", null);
        order.setAttribute("OrgIdDest", "03");
        order.setAttribute("WhIdDest", "WH-S1");
        am.whSetWithTrfType();
        assertEquals("WH-N1", order.getAttribute("WhIdSrc"));
        assertEquals("WH-S1", order.getAttribute("WhIdDest"));
        // A destination org equal to the source org 02 makes setDestWhTrfType clear both the
        // destination org and the warehouse.
        order.setAttribute("OrgIdDest", "02");
        am.setDestWhTrfType();
        assertNull(order.getAttribute("OrgIdDest"));
        assertNull(order.getAttribute("WhIdDest"));

        am.setOrgValue();
        assertEquals("02", order.getAttribute("OrgIdDest"));
        // WH-N1 equals the source warehouse, so chkDestWhandSet clears it; setDestOrgandWh then
        // fills both again.
        order.setAttribute("WhIdDest", "WH-N1");
        am.chkDestWhandSet();
        assertNull(order.getAttribute("WhIdDest"));
        am.setDestOrgandWh();
        assertEquals("02", order.getAttribute("OrgIdDest"));
        assertEquals("WH-N1", order.getAttribute("WhIdDest"));
        am.resetTrfType();
        assertNull(order.getAttribute("TrfType"));
        assertNull(order.getAttribute("OrgIdSrc"));
    }

    @Test
    public void financialYearAndTransferNumberAreGivenOnce() throws Exception {
        Row order = newOrder("TRF-T", 373, null);
        am.setFyId();
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), order.getAttribute("FyId"));
        // A second setTrfNo must leave the number at "2", because it is given only once.
        am.setTrfNo();
        am.setTrfNo();
        assertEquals("2", order.getAttribute("TrfNo"));
        am.setInvReq();
        assertEquals("N", order.getAttribute("InvReqd"));
        // User 7 passes; putting 8 into GLBL_APP_USR of the same scope turns the answer to N, so
        // the check reads the scope on each call.
        assertEquals("Y", am.chkUserAuth());
        request.getPageFlowScope().put("GLBL_APP_USR", "8");
        assertEquals("N", am.chkUserAuth());
    }

    @Test
    public void noFinancialYearForTheDateGivesNoNumber() {
        Row order = newOrder("TRF-T", 373, null);
        // No financial year covers 1999-06-01 here, so FyId stays null, and setTrfNo, run after
        // it, gives no number either.
        order.setAttribute("TrfDt", Timestamp.valueOf("1999-06-01 00:00:00"));
        am.setFyId();
        am.setTrfNo();
        assertNull(order.getAttribute("FyId"));
        assertNull(order.getAttribute("TrfNo"));
    }
}
