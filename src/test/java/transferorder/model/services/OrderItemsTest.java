/*
 * Builds transfer items through the module the way the item page does, then checks the converted
 * quantities, lookups and checks on the demo data. Each item call works on the header made current
 * by newOrder or openSavedOrder and on that header's rows in MmTrfOrdItm2, so a header is set up
 * first. The Bs quantities are the entered quantity times UomConvFctr. Tests commit before reading
 * the database back with dbValue.
 */
package transferorder.model.services;

import oracle.jbo.Row;
import oracle.jbo.domain.Number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The items' jobs: copy from an MRS, add by description, quantities, removal.
 */
public class OrderItemsTest extends TransferOrderAMTestBase {

    @Test
    public void copyFromMrsGivesEachItemItsOwnBaseUomAndFactorOnce() throws Exception {
        newOrder("TRF-T", 373, "MRS-0001");
        am.setCriteriaForItems();
        assertEquals(2, am.getMmMrsItm1().getEstimatedRowCount());

        // Copying the same MRS twice must still leave two items, so the second copy adds no
        // duplicates.
        am.getSrcDocDtl("MRS-0001", "TRF-T");
        am.ExecuteItmVo();
        am.getSrcDocDtl("MRS-0001", "TRF-T");
        am.ExecuteItmVo();
        assertEquals(2, am.getMmTrfOrdItm2().getEstimatedRowCount());
        // Each item keeps its own base UOM and factor: ITM-001 gets EA with 12, and ITM-002 gets
        // LTR with 1.
        Row[] bolt = am.getMmTrfOrdItm2().getFilteredRows("ItmId", "ITM-001");
        assertEquals("EA", bolt[0].getAttribute("ItmUomBs"));
        assertEquals(new Number(12), bolt[0].getAttribute("UomConvFctr"));
        assertEquals(new Number(5), bolt[0].getAttribute("PendQty"));
        Row[] oil = am.getMmTrfOrdItm2().getFilteredRows("ItmId", "ITM-002");
        assertEquals("LTR", oil[0].getAttribute("ItmUomBs"));
        assertEquals(new Number(1), oil[0].getAttribute("UomConvFctr"));

        // Items already copied drop out of the MRS list, which held 2 before the copy.
        am.setCriteriaForItems();
        assertEquals(0, am.getMmMrsItm1().getEstimatedRowCount());
        am.getDBTransaction().commit();
        // java.lang.Number is spelled out because oracle.jbo.domain.Number is imported in this
        // file.
        assertEquals(2, ((java.lang.Number)dbValue("SELECT COUNT(*) FROM MM$TRF$ORD$ITM WHERE DOC_ID = 'TRF-T'")).intValue());
    }

    @Test
    public void itemAddedByDescriptionGetsItsUomFactorAndStock() {
        newOrder("TRF-T", 373, null);
        // The description sets the header's TransItmId. CheckDuplicate is false before the item
        // row exists and true once it does.
        am.setTransItmId("Hex bolt M8");
        assertFalse(am.CheckDuplicate());
        Row item = newItem();
        am.setItmUomBs();
        assertEquals("ITM-001", item.getAttribute("ItmId"));
        assertEquals("EA", item.getAttribute("ItmUom"));
        assertEquals(new Number(1), item.getAttribute("UomConvFctr"));
        am.setItmUom("BOX");
        assertEquals(new Number(12), item.getAttribute("UomConvFctr"));
        am.stockFilter();
        assertEquals(3, am.getStockDetail().getEstimatedRowCount());
        assertTrue(am.CheckDuplicate());
    }

    @Test
    public void unknownDescriptionOrUomFindsNothing() {
        newOrder("TRF-T", 373, null);
        am.setTransItmId("Lubricant oil");
        Row item = newItem();
        am.setItmUomBs();
        am.setItmUom("BOX");
        assertNull(item.getAttribute("UomConvFctr"));
        // An unknown description clears the TransItmId set just before, rather than keeping it.
        am.setTransItmId("No such item");
        assertNull(am.getMmTrfOrd1().getCurrentRow().getAttribute("TransItmId"));
    }

    @Test
    public void quantitiesFollowTheFactorAndTheChecksAnswer() {
        Row order = newOrder("TRF-T", 373, null);
        order.setAttribute("WhIdSrc", "WH-N2");
        am.setTransItmId("Hex bolt M8");
        Row item = newItem();
        am.setItmUomBs();
        am.setItmUom("BOX");
        // With BOX at factor 12, ordering 3 gives PendQty 3 and 36 in base units. Changing the
        // order to 4 gives OrdQtyBs 48, and reserving 2 gives StkResvQtyBs 24.
        am.setOrdQtyBs(new Number(3));
        assertEquals(new Number(3), item.getAttribute("PendQty"));
        assertEquals(new Number(36), item.getAttribute("PendQtyBs"));
        assertEquals(new Number(36), item.getAttribute("AuthQtyBs"));
        item.setAttribute("OrdQty", 4);
        am.ChangeinOrdQty(new Number(4));
        assertEquals(new Number(4), item.getAttribute("AuthQty"));
        assertEquals(new Number(48), item.getAttribute("OrdQtyBs"));
        item.setAttribute("StkResvQty", 2);
        am.setItmUomBsDefVal(null);
        assertEquals(new Number(48), item.getAttribute("PendQtyBs"));
        assertEquals(new Number(24), item.getAttribute("StkResvQtyBs"));

        // checkAuthQty answers 1 for more than the 4 ordered and 0 at 4; with both quantities null
        // it answers 2.
        assertEquals(Integer.valueOf(1), am.checkAuthQty("5"));
        assertEquals(Integer.valueOf(0), am.checkAuthQty("4"));
        am.getDBTransaction().commit();
        am.ExecuteItmVo();
        // Re-querying after the commit shows TransAvlStk 240. checkResQty flags 5 but not 4, and
        // it still flags 250, above 240, when 300 are ordered.
        assertEquals(new Number(240), am.getMmTrfOrdItm2().getCurrentRow().getAttribute("TransAvlStk"));
        assertEquals(Integer.valueOf(0), am.checkResQty("4"));
        assertEquals(Integer.valueOf(1), am.checkResQty("5"));
        am.ChangeinOrdQty(new Number(300));
        assertEquals(Integer.valueOf(1), am.checkResQty("250"));
        am.getMmTrfOrdItm2().getCurrentRow().setAttribute("AuthQty", null);
        am.getMmTrfOrdItm2().getCurrentRow().setAttribute("OrdQty", null);
        assertEquals(Integer.valueOf(2), am.checkResQty("1"));
        assertEquals(Integer.valueOf(2), am.checkAuthQty("1"));
    }

    @Test
    public void itemWithoutFactorCountsAsFactorOne() {
        openSavedOrder();
        Row gloves = am.getMmTrfOrdItm2().getFilteredRows("ItmId", "ITM-003")[0];
        gloves.setAttribute("UomConvFctr", null);
        // ITM-001 is current after opening, yet setItmUomBsDefVal still fills the gloves row: 10
        // times factor 1 gives 10. Gloves is made current before ChangeinOrdQty, which gives 4
        // times 1 = 4.
        am.setItmUomBsDefVal(null);
        assertEquals(new Number(10), gloves.getAttribute("PendQtyBs"));
        am.getMmTrfOrdItm2().setCurrentRow(gloves);
        am.ChangeinOrdQty(new Number(4));
        assertEquals(new Number(4), gloves.getAttribute("OrdQtyBs"));
    }

    @Test
    public void removedItemsLeaveTheDatabaseOnCommit() throws Exception {
        openSavedOrder();
        // deleteitem removes the current item, which is ITM-001 after opening, so only ITM-003
        // remains after the commit; delChildRec then removes the document's remaining items.
        am.deleteitem();
        am.getDBTransaction().commit();
        String count = "SELECT COUNT(*) FROM MM$TRF$ORD$ITM WHERE DOC_ID = 'TRF-DOC-0001'";
        assertEquals(1, ((java.lang.Number)dbValue(count)).intValue());
        assertEquals("ITM-003", dbValue("SELECT ITM_ID FROM MM$TRF$ORD$ITM WHERE DOC_ID = 'TRF-DOC-0001'"));
        am.delChildRec("TRF-DOC-0001");
        am.getDBTransaction().commit();
        assertEquals(0, ((java.lang.Number)dbValue(count)).intValue());
    }
}
