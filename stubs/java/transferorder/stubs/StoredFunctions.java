package transferorder.stubs;

import java.math.BigDecimal;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Stand-in for the Oracle database's stored functions that the transfer order module calls.
 * functions.sql registers each method under the function's name; H2 passes the calling session's
 * connection, so the functions read and write in the module's transaction.
 */
public class StoredFunctions {
    /**
     * APP.GET_ORG_FY_ID: the org's financial year that contains the date, null when none does.
     */
    public static String getOrgFyId(Connection connection, String cldId, String orgId,
                                    Timestamp date) throws SQLException {
        Object fyId = value(connection,
                            "SELECT FY_ID FROM APP$FY WHERE CLD_ID = ? AND ORG_ID = ? AND ? BETWEEN FY_STRT_DT AND FY_END_DT",
                            cldId, orgId, java.sql.Date.valueOf(date.toLocalDateTime().toLocalDate()));
        return fyId == null ? null : fyId.toString();
    }

    /**
     * FN_MM_GEN_ID: the next number of the counter of the client, sloc, org, table and financial
     * year, from 1. The module passes null as docTypeId, which takes no part here.
     */
    public static String genId(Connection connection, Integer slocId, String cldId, String orgId, String tableName,
                               String docTypeId, Integer fyId) throws SQLException {
        Object[] counter = { slocId, cldId, orgId, tableName, fyId };
        String where = " WHERE SLOC_ID = ? AND CLD_ID = ? AND ORG_ID = ? AND TBL_NM = ? AND FY_ID = ?";
        if (update(connection, "UPDATE APP$ID$GEN SET LAST_NO = LAST_NO + 1" + where, counter) == 0) {
            update(connection, "INSERT INTO APP$ID$GEN VALUES (?, ?, ?, ?, ?, 1)", counter);
        }
        return value(connection, "SELECT LAST_NO FROM APP$ID$GEN" + where, counter).toString();
    }

    /**
     * APP.FN_GET_UOM_CONV_FCTR: 1 from a UOM to itself, else how many uomBs make one uom of the
     * item; null when no conversion is defined.
     */
    public static BigDecimal getUomConvFctr(Connection connection, Integer slocId, String cldId, String orgId,
                                            String itmId, String uom, String uomBs) throws SQLException {
        if (uom != null && uom.equals(uomBs)) {
            return BigDecimal.ONE;
        }
        return (BigDecimal)value(connection,
                                 "SELECT CONV_FCTR FROM APP$UOM$CONV WHERE CLD_ID = ? AND SLOC_ID = ? AND ITM_ID = ? AND UOM_FRM = ? AND UOM_TO = ?",
                                 cldId, slocId, itmId, uom, uomBs);
    }

    /**
     * APP.WF_GET_ID: the workflow of the document number and transaction type, null when none.
     */
    public static String wfGetId(Connection connection, Integer slocId, String cldId, String orgId, Integer docNo,
                                 Integer txnType) throws SQLException {
        return (String)value(connection,
                             "SELECT WF_ID FROM APP$WF WHERE SLOC_ID = ? AND CLD_ID = ? AND ORG_ID = ? AND DOC_NO = ? AND TXN_TYPE = ?",
                             slocId, cldId, orgId, docNo, txnType);
    }

    /**
     * APP.WF_GET_USR_LEVEL: the user's level in the workflow, null when the user has none.
     */
    public static Integer wfGetUsrLevel(Connection connection, Integer slocId, String cldId, String orgId,
                                        Integer usrId, String wfId, String docNo,
                                        Integer txnType) throws SQLException {
        Object level = value(connection, "SELECT LVL_NO FROM APP$WF$LVL WHERE WF_ID = ? AND USR_ID = ?", wfId, usrId);
        return level == null ? null : ((Number)level).intValue();
    }

    /**
     * APP.WF_INS_TXN: records one step of the document in the workflow; answers the rows inserted.
     */
    public static Integer wfInsTxn(Connection connection, Integer slocId, String cldId, String orgId, Integer docNo,
                                   Integer txnType, String wfId, String docId, Integer usrIdFrm, Integer usrIdTo,
                                   Integer lvlFrm, Integer lvlTo, String action, String remark,
                                   BigDecimal amount) throws SQLException {
        return update(connection,
                      "INSERT INTO APP$WF$TXN (SLOC_ID, CLD_ID, ORG_ID, DOC_NO, TXN_TYPE, WF_ID, DOC_ID, USR_ID_FRM, USR_ID_TO, LVL_FRM, LVL_TO, ACTION, REMARK, AMOUNT) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                      slocId, cldId, orgId, docNo, txnType, wfId, docId, usrIdFrm, usrIdTo, lvlFrm, lvlTo, action,
                      remark, amount);
    }

    /**
     * APP.WF_GET_CUR_USR: the user whom the document's last workflow step went to, 0 when it has
     * none.
     */
    public static Integer wfGetCurUsr(Connection connection, Integer slocId, String cldId, String orgId,
                                      Integer docNo, String docId, Integer txnType) throws SQLException {
        Object usrId = value(connection,
                             "SELECT USR_ID_TO FROM APP$WF$TXN WHERE SLOC_ID = ? AND CLD_ID = ? AND ORG_ID = ? AND DOC_NO = ? AND DOC_ID = ? AND TXN_TYPE = ? ORDER BY TXN_SEQ DESC FETCH FIRST 1 ROWS ONLY",
                             slocId, cldId, orgId, docNo, docId, txnType);
        return usrId == null ? 0 : ((Number)usrId).intValue();
    }

    /**
     * MM_UPDT_STK_RESV: reserves on the warehouse's stock the base reservation quantity of each item
     * of the document that is not cancelled; answers the items reserved.
     */
    public static Integer updtStkResv(Connection connection, String cldId, Integer slocId, String orgId, String whId,
                                      Integer fyId, Integer docType, String docId) throws SQLException {
        int reserved = 0;
        try (PreparedStatement ps =
             prepare(connection,
                     "SELECT ITM_ID, STK_RESV_QTY_BS FROM MM$TRF$ORD$ITM WHERE CLD_ID = ? AND SLOC_ID = ? AND ORG_ID = ? AND DOC_ID = ? AND STK_RESV_QTY_BS > 0 AND NVL(CNCL_ITM, 'N') <> 'Y'",
                     cldId, slocId, orgId, docId); ResultSet items = ps.executeQuery()) {
            while (items.next()) {
                update(connection,
                       "UPDATE MM$STK$SUMM SET RESV_STK = RESV_STK + ? WHERE CLD_ID = ? AND SLOC_ID = ? AND WH_ID = ? AND ITM_ID = ?",
                       items.getBigDecimal(2), cldId, slocId, whId, items.getString(1));
                update(connection, "INSERT INTO MM$STK$RESV VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", cldId, slocId, orgId,
                       docId, docType, fyId, whId, items.getString(1), items.getBigDecimal(2));
                reserved++;
            }
        }
        return reserved;
    }

    /**
     * MM_UPDT_STK_RESV_CNCL: releases what MM_UPDT_STK_RESV reserved for the document; answers the
     * items released.
     */
    public static Integer updtStkResvCncl(Connection connection, String cldId, Integer slocId, String orgId,
                                          String docId, Integer fyId, Integer docType) throws SQLException {
        Object[] document = { cldId, slocId, orgId, docId, fyId, docType };
        String where = " WHERE CLD_ID = ? AND SLOC_ID = ? AND ORG_ID = ? AND DOC_ID = ? AND FY_ID = ? AND DOC_TYPE = ?";
        int released = 0;
        try (PreparedStatement ps = prepare(connection, "SELECT WH_ID, ITM_ID, RESV_QTY FROM MM$STK$RESV" + where,
                                            document); ResultSet reservations = ps.executeQuery()) {
            while (reservations.next()) {
                update(connection,
                       "UPDATE MM$STK$SUMM SET RESV_STK = RESV_STK - ? WHERE CLD_ID = ? AND SLOC_ID = ? AND WH_ID = ? AND ITM_ID = ?",
                       reservations.getBigDecimal(3), cldId, slocId, reservations.getString(1),
                       reservations.getString(2));
                released++;
            }
        }
        update(connection, "DELETE FROM MM$STK$RESV" + where, document);
        return released;
    }

    private static PreparedStatement prepare(Connection connection, String sql, Object... params) throws SQLException {
        PreparedStatement ps = connection.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            ps.setObject(i + 1, params[i]);
        }
        return ps;
    }

    private static Object value(Connection connection, String sql, Object... params) throws SQLException {
        try (PreparedStatement ps = prepare(connection, sql, params); ResultSet rs = ps.executeQuery()) {
            return rs.next() ? rs.getObject(1) : null;
        }
    }

    private static int update(Connection connection, String sql, Object... params) throws SQLException {
        try (PreparedStatement ps = prepare(connection, sql, params)) {
            return ps.executeUpdate();
        }
    }
}
