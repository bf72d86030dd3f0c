/*
 * Sends the saved order TRF-DOC-0001 through workflow, authorisation and cancellation, then checks
 * statuses, flags and reserved stock in the database. The workflow's answer reaches updateStatus
 * through WF_return_value in the request's pageFlowScope. updateSavedOrder commits the item
 * reservation before that call.
 */
package transferorder.model.services;

import java.math.BigDecimal;

import oracle.jbo.Row;
import oracle.jbo.domain.Number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The jobs of an order's life after entry: workflow, authorisation, cancellation.
 */
public class WorkflowTest extends TransferOrderAMTestBase {
    /**
     * Results are compared with BigDecimal.compareTo, which ignores scale, so 24 and 24.00 count
     * as equal.
     */
    private static final String RESERVED =
        "SELECT RESV_STK FROM MM$STK$SUMM WHERE WH_ID = 'WH-N2' AND ITM_ID = 'ITM-001'";

    /**
     * Opens the saved order, saves 2 BOX (24 EA) of ITM-001 to reserve, and sends it through
     * updateStatus with the workflow's answer.
     */
    private Row updateSavedOrder(String answer) {
        Row order = openSavedOrder();
        am.getMmTrfOrdItm2().getCurrentRow().setAttribute("StkResvQty", 2);
        am.setItmUomBsDefVal(null);
        am.getDBTransaction().commit();
        request.getPageFlowScope().put("WF_return_value", answer);
        am.updateStatus();
        return order;
    }

    @Test
    public void workflowStepsAndAuthorisationReserveStock() throws Exception {
        openSavedOrder();
        // On this order user 8 is at level 1; after insIntoTxn returns 1, pendingCheck answers 8
        // instead of 0.
        assertEquals("WF-TRF-373", am.getWfNo(1, "C01", "02", 21));
        assertEquals(Integer.valueOf(1), am.getUsrLvl(1, "C01", "02", 8, "WF-TRF-373", "21"));
        assertEquals(Integer.valueOf(0), am.pendingCheck(1, "C01", "02", 21));
        assertEquals(Integer.valueOf(1),
                     am.insIntoTxn(1, "C01", "02", 21, "WF-TRF-373", 7, 8, 1, 0, "F", "to level 1", new Number(0)));
        assertEquals(Integer.valueOf(8), am.pendingCheck(1, "C01", "02", 21));

        // Answer A authorises the order, saves status 375 and puts the 24 reserved units into the
        // stock summary.
        Row order = updateSavedOrder("A");
        assertEquals("Y", order.getAttribute("AuthStat"));
        assertEquals(Integer.valueOf(375), am.trfStatus());
        assertEquals(0, new BigDecimal(24).compareTo((BigDecimal)dbValue(RESERVED)));
        assertEquals(375, ((java.lang.Number)dbValue("SELECT TRF_STAT FROM MM$TRF$ORD WHERE DOC_ID = 'TRF-DOC-0001'")).intValue());
    }

    @Test
    public void otherWorkflowAnswersForwardOrRefuse() throws Exception {
        // Answer F gives status 428 without authorising. A later R leaves AuthStat at N and
        // releases the reservation to zero.
        updateSavedOrder("F");
        assertEquals(Integer.valueOf(428), am.trfStatus());
        assertEquals("N", am.getMmTrfOrd1().getCurrentRow().getAttribute("AuthStat"));
        updateSavedOrder("R");
        assertEquals("N", dbValue("SELECT AUTH_STAT FROM MM$TRF$ORD WHERE DOC_ID = 'TRF-DOC-0001'"));
        assertEquals(0, BigDecimal.ZERO.compareTo((BigDecimal)dbValue(RESERVED)));
    }

    @Test
    public void noWorkflowOrLevelAnswersZeroOrTheUser() {
        newOrder("TRF-T", 374, null);
        // Type 374 has no workflow, so "0" comes back, and user 7, who has no level, gets 7.
        assertEquals("0", am.getWfNo(1, "C01", "02", 21));
        assertEquals(Integer.valueOf(7), am.getUsrLvl(1, "C01", "02", 7, "WF-TRF-373", "21"));
    }

    @Test
    public void cancellingFlagsPendingItemsAndReleasesTheReservation() throws Exception {
        updateSavedOrder("A");
        // Cancelling marks the pending ITM-003, and updtStkAftrCncl then frees the reservation;
        // cancelling with "false" takes the cancel back.
        am.setItemCancel("true", 375);
        assertTrue(am.checkAllItemCancel());
        assertTrue(am.checkCancel());
        assertEquals("Y", dbValue("SELECT CNCL_ITM FROM MM$TRF$ORD$ITM WHERE ITM_ID = 'ITM-003'"));
        am.updtStkAftrCncl();
        assertEquals(0, BigDecimal.ZERO.compareTo((BigDecimal)dbValue(RESERVED)));

        am.setItemCancel("false", 375);
        assertFalse(am.checkAllItemCancel());
        assertFalse(am.checkCancel());
    }

    @Test
    public void cancelSkipsItemsWithNothingPendingAndTheCurrentItem() throws Exception {
        openSavedOrder();
        // ITM-001 is current and has nothing pending, so it stays N while the whole order still
        // counts as cancelled.
        am.getMmTrfOrdItm2().getCurrentRow().setAttribute("PendQty", 0);
        am.setItemCancel("true", 376);
        assertEquals("N", dbValue("SELECT CNCL_ITM FROM MM$TRF$ORD$ITM WHERE ITM_ID = 'ITM-001'"));
        assertTrue(am.checkAllItemCancel());
    }
}
