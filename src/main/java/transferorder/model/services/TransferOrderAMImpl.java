/*
 * Backs a transfer order screen. Its methods read and write the current row of the order view
 * object MmTrfOrd1 and its item rows in MmTrfOrdItm2, copying organisation and warehouse ids
 * between the source and destination attributes. Quantities are converted to base units by
 * multiplying by UomConvFctr. Database work goes through callStoredFunction, which wraps each
 * stored function in a PL/SQL block on the module's own transaction. Session keys (client, org,
 * service location, head-office org, user) come from pageFlowScope through resolvEl, so those
 * methods need an active JSF request. Search methods bind parameters on SearchTrf1 and re-run it,
 * and updateStatus is the only method here that commits.
 */
package transferorder.model.services;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

import java.util.ArrayList;
import java.util.List;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.ValueExpression;
import javax.faces.application.Application;
import javax.faces.context.FacesContext;

import oracle.adf.model.BindingContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.binding.BindingContainer;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewCriteria;
import oracle.jbo.domain.Number;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.RowQualifier;
import oracle.jbo.server.ViewLinkImpl;
import oracle.jbo.server.ViewObjectImpl;

import transferorder.model.services.common.TransferOrderAM;
import transferorder.model.views.MmTrfOrdVOImpl;

/**
 * Most methods call getCurrentRow() on MmTrfOrd1 or MmTrfOrdItm2 without a null check, so callers
 * must have a current row selected before invoking them.
 */
public class TransferOrderAMImpl extends ApplicationModuleImpl implements TransferOrderAM {
    
    /**
     * Logger that getSrcDocDtl and setItmUomBs use to log item ids at info level.
     */
    ADFLogger adf_log=ADFLogger.createADFLogger(TransferOrderAMImpl.class);
    
    public TransferOrderAMImpl() {
    }

    /**
     * Container's getter for Doc_Type_Src1.
     * @return Doc_Type_Src1
     */
    public ViewObjectImpl getDoc_Type_Src1() {
        // Each container getter looks up a view object instance by its name in this module; the
        // cast throws ClassCastException if the instance has another class.
        return (ViewObjectImpl)findViewObject("Doc_Type_Src1");
    }

    /**
     * Container's getter for MmTrfOrdItm1.
     * @return MmTrfOrdItm1
     */
    public ViewObjectImpl getMmTrfOrdItm1() {
        return (ViewObjectImpl)findViewObject("MmTrfOrdItm1");
    }

    /**
     * Container's getter for MmTrfOrd1.
     * @return MmTrfOrd1
     */
    public MmTrfOrdVOImpl getMmTrfOrd1() {
        // Typed getter for the order view object whose current row nearly every method below reads
        // and writes.
        return (MmTrfOrdVOImpl)findViewObject("MmTrfOrd1");
    }

    /**
     * Container's getter for Trf_Src_Type1.
     * @return Trf_Src_Type1
     */
    public ViewObjectImpl getTrf_Src_Type1() {
        return (ViewObjectImpl)findViewObject("Trf_Src_Type1");
    }

    /**
     * Container's getter for Trf_Type1.
     * @return Trf_Type1
     */
    public ViewObjectImpl getTrf_Type1() {
        return (ViewObjectImpl)findViewObject("Trf_Type1");
    }

    /**
     * Container's getter for LOV_WH_ID1.
     * @return LOV_WH_ID1
     */
    public ViewObjectImpl getLOV_WH_ID1() {
        return (ViewObjectImpl)findViewObject("LOV_WH_ID1");
    }

    /**
     * Container's getter for LOV_WH_ORG_ID1.
     * @return LOV_WH_ORG_ID1
     */
    public ViewObjectImpl getLOV_WH_ORG_ID1() {
        return (ViewObjectImpl)findViewObject("LOV_WH_ORG_ID1");
    }

    /**
     * Container's getter for LOV_RQMT_Area_ID1.
     * @return LOV_RQMT_Area_ID1
     */
    public ViewObjectImpl getLOV_RQMT_Area_ID1() {
        return (ViewObjectImpl)findViewObject("LOV_RQMT_Area_ID1");
    }

    /**
     * Container's getter for Org1.
     * @return Org1
     */
    public ViewObjectImpl getOrg1() {
        return (ViewObjectImpl)findViewObject("Org1");
    }

    /**
     * Container's getter for LOVWhId_WhNm1.
     * @return LOVWhId_WhNm1
     */
    public ViewObjectImpl getLOVWhId_WhNm1() {
        return (ViewObjectImpl)findViewObject("LOVWhId_WhNm1");
    }

    /**
     * Container's getter for WhIdSrc1.
     * @return WhIdSrc1
     */
    public ViewObjectImpl getWhIdSrc1() {
        return (ViewObjectImpl)findViewObject("WhIdSrc1");
    }

    /**
     * Container's getter for LOV_RQMT_AreaId1.
     * @return LOV_RQMT_AreaId1
     */
    public ViewObjectImpl getLOV_RQMT_AreaId1() {
        return (ViewObjectImpl)findViewObject("LOV_RQMT_AreaId1");
    }

    /*
     * To change Organization value to user login org value.
     */
    @Override
    public void setOrgValue(){
        // Source and destination org both take the row's OrgId, source warehouse takes WhId, and
        // destination warehouse is cleared, so a destination warehouse must be chosen again after
        // this call.
        String org =  (String) getMmTrfOrd1().getCurrentRow().getAttribute("OrgId");
        getMmTrfOrd1().getCurrentRow().setAttribute("OrgIdDest",org);
        getMmTrfOrd1().getCurrentRow().setAttribute("OrgIdSrc",org);
        //for warehouse src
        String wh = (String) getMmTrfOrd1().getCurrentRow().getAttribute("WhId");
        getMmTrfOrd1().getCurrentRow().setAttribute("WhIdSrc",wh);
        getMmTrfOrd1().getCurrentRow().setAttribute("WhIdDest",null);
        
    }
    
    /*
     * One side(Source side) is not empty
     */
    @Override
    public void setOneSidOrgValue(){
        // Same as setOrgValue except that destination org is cleared instead of copied, which
        // leaves only the source side filled.
        String org =  (String) getMmTrfOrd1().getCurrentRow().getAttribute("OrgId");
        getMmTrfOrd1().getCurrentRow().setAttribute("OrgIdSrc",org);
        //for warehouse src
        String wh = (String) getMmTrfOrd1().getCurrentRow().getAttribute("WhId");
        getMmTrfOrd1().getCurrentRow().setAttribute("WhIdSrc",wh);
        getMmTrfOrd1().getCurrentRow().setAttribute("OrgIdDest",null);
        getMmTrfOrd1().getCurrentRow().setAttribute("WhIdDest",null);
        
    }
    
    /*
     * set null after changing the trf type
     */
     @Override
     public void resetTrfType(){
        // Clears TrfType together with all four org and warehouse attributes, so every one of them
        // must be chosen again after the type changes.
        getMmTrfOrd1().getCurrentRow().setAttribute("TrfType",null);
        getMmTrfOrd1().getCurrentRow().setAttribute("WhIdDest",null);
        getMmTrfOrd1().getCurrentRow().setAttribute("WhIdSrc",null);
        getMmTrfOrd1().getCurrentRow().setAttribute("OrgIdDest",null);
        getMmTrfOrd1().getCurrentRow().setAttribute("OrgIdSrc",null);
    }
    
                                          
    /*
     * Set destination Organization login org
     * and set warehouse
     */
    @Override
    public void setDestOrgandWh(){
        
        //set user org id
        String org =  resolvEl("#{pageFlowScope.GLBL_APP_USR_ORG}");
        // Destination org comes from the session value GLBL_APP_USR_ORG, not from the row's OrgId.
        if(getMmTrfOrd1().getCurrentRow()!=null){
            getMmTrfOrd1().getCurrentRow().setAttribute("OrgIdDest",org);
        }
        
        //for warehouse destination
        String wh = (String) getMmTrfOrd1().getCurrentRow().getAttribute("WhId");
        //when source is same
        if((getMmTrfOrd1().getCurrentRow().getAttribute("WhIdSrc")!=null)&&(getMmTrfOrd1().getCurrentRow().getAttribute("WhIdSrc").toString().equals(wh))){
            // When the source warehouse equals the row's WhId, the destination gets the same
            // warehouse; for example WhIdSrc "W1" and WhId "W1" give WhIdDest "W1".
            getMmTrfOrd1().getCurrentRow().setAttribute("WhIdDest",wh);
        }
        else if(getMmTrfOrd1().getCurrentRow().getAttribute("WhIdSrc")!=null){
            // Any other non-null source warehouse clears the destination warehouse; when WhIdSrc
            // is null, WhIdDest is left unchanged.
            getMmTrfOrd1().getCurrentRow().setAttribute("WhIdDest",null);
        }
        
    }

    /*
     * Set warehouse and organization according to the trf type
     */
    @Override
    public String whSetWithTrfType(){
        
        // These stay null when the row has no source or destination org, and the comparisons below
        // test for that before comparing strings.
        String orgdest=null;
        String orgSrc=null;
        
        Row curr=getMmTrfOrd1().getCurrentRow();
        if(curr!=null){
            // OrgId and WhId are read with toString and TrfType with parseInt, so all three must
            // be non-null on the current row and TrfType must be integer text.
            String orgId=curr.getAttribute("OrgId").toString();
            if(curr.getAttribute("OrgIdDest")!=null){
                orgdest=curr.getAttribute("OrgIdDest").toString();
            }
            if(curr.getAttribute("OrgIdSrc")!=null){
                orgSrc=curr.getAttribute("OrgIdSrc").toString();
            }
            String Whid= curr.getAttribute("WhId").toString(); 
            
            // Only the values 373 and 374 are handled; any other TrfType leaves the row unchanged.
            Integer trftype=Integer.parseInt(curr.getAttribute("TrfType").toString());
            if(trftype==373){
                // For type 373 the destination warehouse is set to the row's own WhId.
                curr.setAttribute("WhIdDest",Whid);
            } 
            else if(trftype==374){
                // For type 374, a source org equal to OrgId (ignoring case) gets the row's own org
                // and warehouse written back as source values.
                if(orgSrc!=null && orgSrc.equalsIgnoreCase(orgId)){
                    curr.setAttribute("OrgIdSrc",orgId);
                    curr.setAttribute("WhIdSrc",Whid);
                    System.out.println("in src set value"+curr.getAttribute("WhIdSrc"));
                }                
                // Both orgs must be present. If they are equal, the destination is cleared.
                // Otherwise, a destination equal to OrgId gets the own org and WhId. Example:
                // OrgIdSrc "B", OrgIdDest "A" and OrgId "A" give WhIdDest = WhId. Example:
                // OrgIdSrc "A" and OrgIdDest "A" clear both destination attributes.
                if((orgdest!=null)&&(orgSrc!=null)){
                    if(orgdest.equalsIgnoreCase(orgSrc)){
                       
                        curr.setAttribute("OrgIdDest",null);
                        curr.setAttribute("WhIdDest",null);
                    }            
                    else if(orgdest.equalsIgnoreCase(orgId) ){
                        
                        curr.setAttribute("OrgIdDest",orgId);
                        curr.setAttribute("WhIdDest",Whid);
                    }
                }
            }
        }
        // The return value is null on every path.
        return null;
    }
                
    /*
     * Set destination warehouse and organization according to the trf type
     */    
    @Override
    public String setDestWhTrfType(){
        // The destination-side counterpart of whSetWithTrfType. It reads OrgId, OrgIdDest and
        // OrgIdSrc from the current row before the null test below, so the current row must exist
        // on entry.
        Row curr=getMmTrfOrd1().getCurrentRow();
        String orgId=curr.getAttribute("OrgId").toString();
        String orgSrc=null;
        String orgdest=null;
                
        if(curr.getAttribute("OrgIdDest")!=null){
            orgdest=curr.getAttribute("OrgIdDest").toString();
        }
        if(curr.getAttribute("OrgIdSrc")!=null){
            orgSrc=curr.getAttribute("OrgIdSrc").toString();
        }
        if(curr!=null){
            String Whid= curr.getAttribute("WhId").toString(); 
            Integer trftype=Integer.parseInt(curr.getAttribute("TrfType").toString());
            // For type 373 the source warehouse, rather than the destination, is set to WhId.
            if(trftype==373){
                curr.setAttribute("WhIdSrc",Whid);
            }   
            else if(trftype==374){
                // For type 374 with both orgs set, equal orgs clear the destination. Otherwise
                // each side whose org equals OrgId gets the row's own org and WhId. If either org
                // is null, nothing changes.
                if((orgdest!=null)&&(orgSrc!=null)){
                    
                if(orgSrc.equalsIgnoreCase(orgdest)){
                    curr.setAttribute("OrgIdDest",null);
                    curr.setAttribute("WhIdDest",null);
                }
                else{
                    
                if(orgdest.equalsIgnoreCase(orgId)){
                    System.out.println("now going to set current value");
                    curr.setAttribute("OrgIdDest",orgId);
                    curr.setAttribute("WhIdDest",Whid);
                }
                if(orgSrc.equalsIgnoreCase(orgId)){
                    curr.setAttribute("OrgIdSrc",orgId);
                    curr.setAttribute("WhIdSrc",Whid);
                }
                
                }
                }
            }
        }
        
    // The return value is null on every path.
    return null;
        
    }

    /*
     * Set source organization and source warehouse
     */    
    @Override
    public void setSrcOrgandWh(){
        //set user org id
        String org =  (String) getMmTrfOrd1().getCurrentRow().getAttribute("OrgId");
        //for warehouse src
        String wh = (String) getMmTrfOrd1().getCurrentRow().getAttribute("WhId");
        // Holds the current source org so it can be compared with the row's OrgId below.
        String orgsrc=null;
        if(getMmTrfOrd1().getCurrentRow().getAttribute("OrgIdSrc")!=null){
            orgsrc= getMmTrfOrd1().getCurrentRow().getAttribute("OrgIdSrc").toString();
        }
        // Either branch writes OrgId into OrgIdSrc, so after this step the source org equals the
        // row's OrgId whatever it held before.
        if(((orgsrc!=null)&&(!orgsrc.equalsIgnoreCase(org)))){
             getMmTrfOrd1().getCurrentRow().setAttribute("OrgIdSrc",org);
        }
        else{
            getMmTrfOrd1().getCurrentRow().setAttribute("OrgIdSrc",org);
        }
        //when destination is same
        if((getMmTrfOrd1().getCurrentRow().getAttribute("WhIdDest")!=null)&&(getMmTrfOrd1().getCurrentRow().getAttribute("WhIdDest").toString().equals(wh))){
            // Mirror of setDestOrgandWh. A destination warehouse equal to WhId is copied to the
            // source, any other non-null destination clears the source, and a null destination
            // leaves WhIdSrc as it was.
            getMmTrfOrd1().getCurrentRow().setAttribute("WhIdSrc",wh);
        }
        else if(getMmTrfOrd1().getCurrentRow().getAttribute("WhIdDest")!=null){
            getMmTrfOrd1().getCurrentRow().setAttribute("WhIdSrc",null);
        }
    
    }
    

    /*
     * Clear destination warehouse when it equals the current warehouse
     */
    @Override
    public void chkDestWhandSet(){
        // WhIdDest is cast to String, so it must hold a String value when set.
        String wh = (String) getMmTrfOrd1().getCurrentRow().getAttribute("WhId");
        if(getMmTrfOrd1().getCurrentRow().getAttribute("WhIdDest")!=null){
            String whd = (String) getMmTrfOrd1().getCurrentRow().getAttribute("WhIdDest");
            // The comparison is case-sensitive, unlike the equalsIgnoreCase checks used for org
            // ids above.
            if(whd.equals(wh)){
                getMmTrfOrd1().getCurrentRow().setAttribute("WhIdDest",null);
            }
        }
    }
 
    /*
     * Clear source warehouse when it equals the current warehouse
     */
    @Override
    public void chkSrcWhandSet(){
        // Same check as chkDestWhandSet, applied to the source warehouse.
        String wh = (String) getMmTrfOrd1().getCurrentRow().getAttribute("WhId");
        if(getMmTrfOrd1().getCurrentRow().getAttribute("WhIdSrc")!=null){
            String whs = (String) getMmTrfOrd1().getCurrentRow().getAttribute("WhIdSrc");
            // Clears the source warehouse only on an exact, case-sensitive match with the row's
            // WhId.
            if(whs.equals(wh)){
                getMmTrfOrd1().getCurrentRow().setAttribute("WhIdSrc",null);
            }
        }
   }
    
  /**
   * Evaluates an EL expression against the current FacesContext and returns its value as text.
   * Every pageFlowScope lookup in this class goes through here. The expression must resolve to a
   * non-null value, since toString is called on it. Callers pass the GLBL_APP_SERV_LOC result to
   * Integer.parseInt, so that value must be integer text.
   */
  public String resolvEl(String data) {
        FacesContext fc = FacesContext.getCurrentInstance();
        Application app = fc.getApplication();
        ExpressionFactory elFactory = app.getExpressionFactory();
        ELContext elContext = fc.getELContext();
        ValueExpression valueExp =
            elFactory.createValueExpression(elContext, data, Object.class);
        return valueExp.getValue(elContext).toString();
    }
    
    
    @Override
    public void setFyId(){
        // Client and org come from the session, while the date comes from the current order row,
        // so TrfDt should be set before this call.
        String glbl_cld_id = resolvEl("#{pageFlowScope.GLBL_APP_CLD_ID}");
        String glbl_org_id = resolvEl("#{pageFlowScope.GLBL_APP_USR_ORG}");
        
        // STRING asks for a VARCHAR result, which is stored as FyId. TrfDt of the current header is
        // passed as the date.
        String fyId=(String)
        callStoredFunction(STRING,"app.GET_ORG_FY_ID(?,?,?)",new Object[]{glbl_cld_id,glbl_org_id,getMmTrfOrd1().getCurrentRow().getAttribute("TrfDt")});
        // The fiscal year id is printed to standard output as well as stored.
        System.out.println("fyid="+fyId);
        // setTrfNo only generates a number when FyId is set, so this method has to run before it.
        getMmTrfOrd1().getCurrentRow().setAttribute("FyId",fyId);
    }
    
    /**
     * Generates the order number once, from the session keys, the table name and the fiscal year
     * id.
     */
    @Override
    public void setTrfNo(){
        //get tablename
        String tableName="MM$TRF$ORD";
        
        //get app client id
        String glbl_cld_id=resolvEl("#{pageFlowScope.GLBL_APP_CLD_ID}");
        
        //get app org id
        String glbl_org_id=resolvEl("#{pageFlowScope.GLBL_APP_USR_ORG}");
        
        //get slocid
        Integer glbl_sloc_id =Integer.parseInt(resolvEl("#{pageFlowScope.GLBL_APP_SERV_LOC}"));
        String trfNo=null;
        // The number is generated only when FyId is present and TrfNo is still empty, so repeated
        // calls keep the first number.
        if((getMmTrfOrd1().getCurrentRow().getAttribute("FyId")!=null)&&(getMmTrfOrd1().getCurrentRow().getAttribute("TrfNo")==null)){
            // The arguments go in this order: service location, client, org, table name, null, and
            // FyId parsed to Integer. FyId must therefore be integer text.
            trfNo=(String)callStoredFunction(STRING, "FN_MM_GEN_ID(?,?,?,?,?,?)", new Object[]{
                                       glbl_sloc_id, glbl_cld_id, glbl_org_id,
                                       tableName, null,
                                       Integer.parseInt(getMmTrfOrd1().getCurrentRow().getAttribute("FyId").toString())
            });  
            
            getMmTrfOrd1().getCurrentRow().setAttribute("TrfNo",trfNo);
        }
        
    }
    
    /*
     * To get the DocTxnId
     */
    @Override
    public String getDocTxnId(){
        // Returns the DocId of the current order row; a non-String value throws
        // ClassCastException.
        return (String)getMmTrfOrd1().getCurrentRow().getAttribute("DocId");
    }
    /*
     * To set InvReq as "N".
     */
    @Override
    public void setInvReq(){
        // Defaults InvReqd to "N" only when it is null; an existing value is kept.
        String invReq = (String)getMmTrfOrd1().getCurrentRow().getAttribute("InvReqd");
        if(invReq==null){
            getMmTrfOrd1().getCurrentRow().setAttribute("InvReqd","N");
        }
    }
    
    /**
     * Sets OrdQty on the current item row and derives the authorised, pending and base-unit
     * quantities from it. ordQty must be an oracle.jbo.domain.Number, or the cast throws.
     */
    @Override
    public void setOrdQtyBs(Object ordQty){
        Number ordQ = (Number)ordQty;
        ViewObjectImpl impl=getMmTrfOrdItm2();
        Row currRow = impl.getCurrentRow();
        currRow.setAttribute("OrdQty",ordQty);
          
          // A missing conversion factor counts as 1, so base quantities then equal the entered
          // quantities.
          Number UomConvFctr=new Number(1);
          if(currRow.getAttribute("UomConvFctr")!=null){
              UomConvFctr = (Number)currRow.getAttribute("UomConvFctr");
          }
          // Example: ordQty 4 and UomConvFctr 2.5 give OrdQtyBs 10, AuthQty 4, AuthQtyBs 10,
          // PendQty 4 and PendQtyBs 10.
          currRow.setAttribute("OrdQtyBs",UomConvFctr.multiply(ordQ));
          currRow.setAttribute("AuthQty",ordQ);
          currRow.setAttribute("AuthQtyBs",UomConvFctr.multiply(ordQ));
          // Any stock reservation is reset to zero, in both units, whenever the ordered quantity
          // is set.
          currRow.setAttribute("StkResvQty",new Number(0));
          currRow.setAttribute("StkResvQtyBs",new Number(0));
          currRow.setAttribute("PendQty",ordQ);
          currRow.setAttribute("PendQtyBs",UomConvFctr.multiply(ordQ));
          
       
        
        }
    
    /*
     * Deleting the child item records of the given document
     */

@Override
public void delChildRec(String docId){
    
    //retrive client id
    String glbl_cld_id = resolvEl("#{pageFlowScope.GLBL_APP_CLD_ID}");
    
    //retrive org from globl org id
    String glbl_org_id = resolvEl("#{pageFlowScope.GLBL_APP_USR_ORG}");
    
    //retrive slocid
    Integer glbl_sloc_id =Integer.parseInt(resolvEl("#{pageFlowScope.GLBL_APP_SERV_LOC}"));
    
    //For Vo of child transfer order item
    
        Row[] itmRows = filterRowsByValues(getMmTrfOrdItm2(), "DocId", docId,
                                          new String[]{"CldId", "SlocId", "OrgId"},
                                          new Object[]{glbl_cld_id, glbl_sloc_id, glbl_org_id});
        
        // The matching rows are collected into an array first, so removing them does not disturb
        // the loop. Each row is made current and then removed. When no row matches DocId and the
        // session keys, nothing is deleted.
        for (Row r : itmRows){
            //for access the particular filtered row
            getMmTrfOrdItm2().setCurrentRow(r);
            
            //delete the filterd row
            getMmTrfOrdItm2().removeCurrentRow();
        }
    
    
    }     

/**
 * Uses getFilteredRows to keep the rows whose keyAttr equals keyValue. It then compares each named
 * attribute with the value at the same index through String.valueOf, so Integer 5 matches "5" and
 * null matches null. attrNames and values must have the same length. An empty attrNames keeps
 * every key match, and row order is preserved.
 */
private Row[] filterRowsByValues(ViewObjectImpl vo, String keyAttr, Object keyValue,
                                 String[] attrNames, Object[] values) {
    List<Row> matched = new ArrayList<Row>();
    for (Row r : vo.getFilteredRows(keyAttr, keyValue)) {
        boolean match = true;
        for (int i = 0; i < attrNames.length && match; i++) {
            // The loop stops at the first attribute that differs because the condition also checks
            // match.
            match = String.valueOf(r.getAttribute(attrNames[i])).equals(String.valueOf(values[i]));
        }
        if (match) {
            matched.add(r);
        }
    }
    // Returns an empty array, never null, when no row matches.
    return matched.toArray(new Row[matched.size()]);
}

/**
 * Wraps stmt as "begin ? := stmt;end;", so position 1 receives the function result as
 * sqlReturnType and bindVars fill positions 2 onward in order. Example: stmt "F(?,?)" with {a,b}
 * binds a at 2 and b at 3. The number of ? in stmt must equal the length of bindVars. The call
 * runs in the module's transaction without committing.
 */
protected Object callStoredFunction(int sqlReturnType, String stmt,
                                    Object[] bindVars) {
    CallableStatement st = null;
    try {
        st =
                getDBTransaction().createCallableStatement("begin ? := " + stmt + ";end;",
                                                           0);
        // The OUT parameter must be registered before execution so the driver can return the
        // function result.
        st.registerOutParameter(1, sqlReturnType);
        if (bindVars != null) {
            for (int z = 0; z < bindVars.length; z++) {
                st.setObject(z + 2, bindVars[z]);
            }
        }
        st.executeUpdate();
        // With standard JDBC mapping, VARCHAR comes back as String and NUMERIC as BigDecimal,
        // which is what callers cast the result to.
        return st.getObject(1);
    } catch (SQLException e) {
        // SQL errors surface as JboException. The statement is still closed in finally, and errors
        // from close are ignored.
        throw new JboException(e);
    } finally {
        if (st != null) {
            try {
                st.close();
            } catch (SQLException e) {
            }
        }
    }
}



/**
 * Rebuilds the items of docId from the MRS_ITM1 rows whose MrsTxnId equals MRSno and whose client,
 * service location and org match the session. Existing items are deleted first, then one new item
 * row is created per source row.
 */
@Override
public void getSrcDocDtl(String MRSno,String docId){

    
    //retrive client id
    String glbl_cld_id = resolvEl("#{pageFlowScope.GLBL_APP_CLD_ID}");
    
    //retrive org from globl org id
    String glbl_org_id = resolvEl("#{pageFlowScope.GLBL_APP_USR_ORG}");
    
    //retrive slocid
    Integer glbl_sloc_id =Integer.parseInt(resolvEl("#{pageFlowScope.GLBL_APP_SERV_LOC}"));
     
    //For Vo of MRS ITM 
    // To Get all the row present in the VO MRS_ITM
    Row[] rows = filterRowsByValues(getMRS_ITM1(), "MrsTxnId", MRSno,
                                    new String[]{"CldId", "SlocId", "OrgId"},
                                    new Object[]{glbl_cld_id, glbl_sloc_id, glbl_org_id});
    
    
    
    //For Vo of child transfer order item
    
        Row[] itmRows = filterRowsByValues(getMmTrfOrdItm2(), "DocId", docId,
                                          new String[]{"CldId", "SlocId", "OrgId"},
                                          new Object[]{glbl_cld_id, glbl_sloc_id, glbl_org_id});
    
    //For deleting the child record
    if(itmRows!=null && itmRows.length>0){
       
          // Deleting first means a second call for the same document replaces its items instead of
          // adding duplicates.
          for(Row row : itmRows) {
    
            row.remove();
            
    }
    }
        
        
        //For create the row of MRS_ITM and insert into TRFORDITM
        for( Row rw : rows) {
            //create a row with the help of data in MmrsItm
            Row rw1 = getMmTrfOrdItm1().createRow();
            // Each new row takes its keys from the session and docId, and its item, unit, pending
            // quantity and cancel flag from the source row. Ordered, authorised, reserved and
            // transferred quantities start at 0.
            rw1.setAttribute("CldId",glbl_cld_id);
            rw1.setAttribute("SlocId",glbl_sloc_id);
            rw1.setAttribute("OrgId",glbl_org_id);
            rw1.setAttribute("DocId",docId);
            rw1.setAttribute("ItmId",rw.getAttribute("ItmId"));
            rw1.setAttribute("ItmUom",rw.getAttribute("ItmUom"));
            rw1.setAttribute("OrdQty",0);
            rw1.setAttribute("AuthQty",0);
            rw1.setAttribute("StkResvQty",0);
            rw1.setAttribute("TrfQty",0);
            rw1.setAttribute("PendQty", rw.getAttribute("PendQty"));
            rw1.setAttribute("CnclItm", rw.getAttribute("CnclItm"));
            adf_log.info("now the itm id is"+rw1.getAttribute("ItmId"));
            // Head-office org is used only to look up the item's base unit in AppItmTune.
            String ho_org_id = resolvEl("#{pageFlowScope.GLBL_HO_ORG_ID}");
            
            //For Vo of Itm Tune
                    ViewObjectImpl tunevo = getAppItmTune();
                    // The tune query is bound for this item, then filtered again in memory with
                    // the same values. r1[0] below needs at least one matching row, otherwise an
                    // ArrayIndexOutOfBoundsException is thrown.
                    tunevo.setNamedWhereClauseParam("bindItmId", rw1.getAttribute("ItmId"));
                    tunevo.setNamedWhereClauseParam("bindCldId", glbl_cld_id);
                    tunevo.setNamedWhereClauseParam("bindSlocId", glbl_sloc_id);
                    tunevo.setNamedWhereClauseParam("bindHoOrgId", ho_org_id);
                    tunevo.executeQuery();
            //Creating a filtered where clause for Vo ItmTune                  
                    RowQualifier rq3 = new RowQualifier(tunevo);
                    // String ids are quoted in the qualifier, while SlocId is written bare because
                    // it is an Integer.
                    rq3.setWhereClause("CldId = '" + glbl_cld_id + "' AND SlocId = " + glbl_sloc_id +
                                   " AND HoOrgId = '" + ho_org_id +
                                   "' AND ItmId = '" +
                                   rw1.getAttribute("ItmId")  + "'");
            //Getting the value in the particular Attribute of the Vo Itm Tune
                    Row[] r1 =  tunevo.getFilteredRows(rq3);
                    // The first matching row's UomBasic becomes the base unit of the new item.
                    String UomBasic = (String)r1[0].getAttribute("UomBasic");
                    rw1.setAttribute("ItmUomBs",UomBasic);
                    
                            
                    String ItmId = (String)rw1.getAttribute("ItmId");
                    String ItmUom = (String)rw1.getAttribute("ItmUom");
                    String ItmUomBs = (String)rw1.getAttribute("ItmUomBs");
            //Getting the value uom convertion running a db strored function
                            
                     BigDecimal uomConvFctr = (BigDecimal)callStoredFunction(NUMBER,"APP.FN_GET_UOM_CONV_FCTR(?,?,?,?,?,?)",
                                                                          new Object[]{glbl_sloc_id, glbl_cld_id, glbl_org_id,ItmId,ItmUom,ItmUomBs});
                    // If converting the BigDecimal to Number throws, num stays null. setOrdQtyBs
                    // and setItmUomBsDefVal then treat the factor as 1.
                    Number num=null;
                        try {
                            num = new Number(uomConvFctr);
                        } catch (SQLException ex) {
                        }
                    rw1.setAttribute("UomConvFctr",num);
                    // OrdQtyBs starts at 0, and the other base quantities stay null until
                    // quantities are entered.
                    rw1.setAttribute("OrdQtyBs",0);
                    rw1.setAttribute("AuthQtyBs",null);
                    rw1.setAttribute("StkResvQtyBs",null);
                    rw1.setAttribute("TrfQtyBs",null);
                    rw1.setAttribute("PendQtyBs",null);                    
            // The row is added to MmTrfOrdItm1 only after every attribute, including the
            // conversion factor, has been set.
            getMmTrfOrdItm1().insertRow(rw1);
        }
        getMmTrfOrdItm1().executeQuery();   
                    

    
    
    
    
    
}

    /**
     * Container's getter for MRS_ITM1.
     * @return MRS_ITM1
     */
    public ViewObjectImpl getMRS_ITM1() {
        // Source rows that getSrcDocDtl copies into new items.
        return (ViewObjectImpl)findViewObject("MRS_ITM1");
    }

    /**
     * Container's getter for MmTrfOrdItm2.
     * @return MmTrfOrdItm2
     */
    public ViewObjectImpl getMmTrfOrdItm2() {
        // Item view object that most item methods read and change through its current row.
        return (ViewObjectImpl)findViewObject("MmTrfOrdItm2");
    }

    /**
     * Container's getter for MmTrfOrd_TrfOrdItmVL1.
     * @return MmTrfOrd_TrfOrdItmVL1
     */
    public ViewLinkImpl getMmTrfOrd_TrfOrdItmVL1() {
        return (ViewLinkImpl)findViewLink("MmTrfOrd_TrfOrdItmVL1");
    }

    /**
     * Container's getter for MmItmVw1.
     * @return MmItmVw1
     */
    public ViewObjectImpl getMmItmVw1() {
        return (ViewObjectImpl)findViewObject("MmItmVw1");
    }


    /**
     * Container's getter for TransSearchTrfOrd1.
     * @return TransSearchTrfOrd1
     */
    public ViewObjectImpl getTransSearchTrfOrd1() {
        // Holds the filter row whose attributes searchResultTrfOrd reads.
        return (ViewObjectImpl)findViewObject("TransSearchTrfOrd1");
    }
    
    /*
     * For searching the result ids with the filter
     */
    @Override
    public void searchResultTrfOrd(){
        //get app client id
        String glbl_cld_id = resolvEl("#{pageFlowScope.GLBL_APP_CLD_ID}");
        
        //get app org id
        String glbl_org_id = resolvEl("#{pageFlowScope.GLBL_APP_USR_ORG}");
        
        //get slocid
        Integer glbl_sloc_id =Integer.parseInt(resolvEl("#{pageFlowScope.GLBL_APP_SERV_LOC}"));
        
        //getting value from filters
        ViewObjectImpl trnsvo=getTransSearchTrfOrd1();
        
        // Filter values come from the current row of TransSearchTrfOrd1. TrfStat is parsed only
        // when present, so an empty status binds null.
        String trfNo=(String)trnsvo.getCurrentRow().getAttribute("TrfNoTrans");
        String ItmId=(String)trnsvo.getCurrentRow().getAttribute("ItemIdTrans");
        Integer trfStat=null;
        if(trnsvo.getCurrentRow().getAttribute("TrfStat")!=null){
            trfStat=Integer.parseInt(trnsvo.getCurrentRow().getAttribute("TrfStat").toString());
        }
        Timestamp frmDt=(Timestamp)trnsvo.getCurrentRow().getAttribute("FromDateTrans");
        Timestamp toDt=(Timestamp)trnsvo.getCurrentRow().getAttribute("ToDateTrans");
        String WhIdTrans=(String)trnsvo.getCurrentRow().getAttribute("WhId1Trans");
               
        System.out.println(trfStat);
        
        //for bind the value    
        ViewObjectImpl vo=getSearchTrf1();
        // The session keys and all six filters are bound each time. A filter left empty is bound
        // as null.
        vo.setNamedWhereClauseParam("bindOrgId",glbl_org_id);
        vo.setNamedWhereClauseParam("bindSlocId",glbl_sloc_id);
        vo.setNamedWhereClauseParam("bindCldId",glbl_cld_id);    
        vo.setNamedWhereClauseParam("TrfNo_Bind",trfNo);
        vo.setNamedWhereClauseParam("WhIdBind",WhIdTrans);
        vo.setNamedWhereClauseParam("trfStatBind",trfStat);
        vo.setNamedWhereClauseParam("bindfrmDt",frmDt);
        vo.setNamedWhereClauseParam("bindtoDt",toDt);
        vo.setNamedWhereClauseParam("ItmIdBind",ItmId);
      
        // Re-runs SearchTrf1 so its rows reflect the new bind values.
        vo.executeQuery();
    }

    





     @Override
     public void resetAction(){
        
        // Clears the six filter binds but leaves the client, service location and org binds set by
        // searchResultTrfOrd.
        ViewObjectImpl vo = getSearchTrf1();
        vo.setNamedWhereClauseParam("TrfNo_Bind",null);
        vo.setNamedWhereClauseParam("WhIdBind",null);
        vo.setNamedWhereClauseParam("trfStatBind",null);
        vo.setNamedWhereClauseParam("bindfrmDt",null);
        vo.setNamedWhereClauseParam("bindtoDt",null);
        vo.setNamedWhereClauseParam("ItmIdBind",null);
       
        vo.executeQuery();
}

    @Override
    public void trfOrdCriteria(){
        //details vo
        ViewObjectImpl srchVo=getSearchTrf1();
        // Nothing happens unless the selected search row has a DocId.
        String docid = null;
        if(srchVo.getCurrentRow().getAttribute("DocId") != null){
        docid = srchVo.getCurrentRow().getAttribute("DocId").toString();    
        ViewObjectImpl vo = getMmTrfOrd1();
        // Applies the named criteria and binds only docIdBind, so the other binds keep whatever
        // values earlier calls gave them.
        ViewCriteria vc = vo.getViewCriteria("MmTrfOrdVOCriteria1");
        vo.applyViewCriteria(vc);
        vo.setNamedWhereClauseParam("docIdBind",docid);
        vo.executeQuery();
        }
    }     
    /**
     * Same criteria as trfOrdCriteria, but all four binds come from the arguments; the return
     * value is the empty string.
     */
    @Override
    public String trfOrdCriteria1(String orgId,String cldId,Integer slocId,String DocId) {
        //details vo
        ViewObjectImpl vo = getMmTrfOrd1();
        ViewCriteria vc = vo.getViewCriteria("MmTrfOrdVOCriteria1");
        vo.applyViewCriteria(vc);
        vo.setNamedWhereClauseParam("bindCldId",cldId);
        vo.setNamedWhereClauseParam("docIdBind",DocId);
        vo.setNamedWhereClauseParam("bindOrgId",orgId);
        vo.setNamedWhereClauseParam("bindSlocId",slocId);
        vo.executeQuery();
        return "";
    }

    /**
     * Binds the order view object and orgResv to the client, org and service location read from
     * the session.
     */
    @Override
    public void getItemForMmTrfOrd(String cldId,String orgId,Integer slocId){
        
        //get app client id
        String glbl_cld_id = resolvEl("#{pageFlowScope.GLBL_APP_CLD_ID}");
        
        //get app org id
        String glbl_org_id = resolvEl("#{pageFlowScope.GLBL_APP_USR_ORG}");
        
        //get slocid
        Integer glbl_sloc_id =Integer.parseInt(resolvEl("#{pageFlowScope.GLBL_APP_SERV_LOC}"));
        
        
        // The criteria is applied with the org, client and service location binds; docIdBind is
        // not set here.
        ViewObjectImpl MmTrfOrdVO=getMmTrfOrd1();
        ViewCriteria vc = MmTrfOrdVO.getViewCriteria("MmTrfOrdVOCriteria1");
        MmTrfOrdVO.applyViewCriteria(vc);
        MmTrfOrdVO.setNamedWhereClauseParam("bindOrgId",glbl_org_id);
        MmTrfOrdVO.setNamedWhereClauseParam("bindCldId",glbl_cld_id);
        MmTrfOrdVO.setNamedWhereClauseParam("bindSlocId",glbl_sloc_id);
        MmTrfOrdVO.executeQuery();    
        
        //Bind the where clause in the view obj
        ViewObjectImpl orgResv= getorgResv();
        orgResv.setNamedWhereClauseParam("Bindcldid",glbl_cld_id);
        orgResv.setNamedWhereClauseParam("Bindslocid",glbl_sloc_id);
        orgResv.setNamedWhereClauseParam("Bindorgid",glbl_org_id);
        // orgResv is queried with the same three session keys as the orders.
        orgResv.executeQuery();
    }     
    
    @Override
    public void deleteitem(){
        // Removes the current item row; the deletion reaches the database only on commit.
        getMmTrfOrdItm2().getCurrentRow().remove();
    }

    
        
    //For getting workflow number
    @Override
    public String getWfNo(Integer SlocId,String CldId,String OrgId,Integer DocNo){
        // TrfType defaults to 0 when it is null and is passed as the fifth argument. Any
        // exception, including a null result, makes the method return "0".
        try{
            Row curr=getMmTrfOrd1().getCurrentRow();
            Integer type=0;
            if(curr.getAttribute("TrfType")!=null){
                type=Integer.parseInt(curr.getAttribute("TrfType").toString());
            }
            Object obj=callStoredFunction(STRING, "APP.WF_GET_ID(?,?,?,?,?)",new Object[]{
                                 SlocId,CldId,OrgId,DocNo,type});
            return obj.toString();
        
        }
        catch(Exception e){
            return "0";
        }
        
    }

    
    
    /**
     * java.sql.Types codes used as callStoredFunction's return type.
     */
    private static int DATE    = Types.DATE;
    /**
     * VARCHAR return type, so callStoredFunction yields a String.
     */
    private static int STRING   = Types.VARCHAR;
    /**
     * NUMERIC return type, so callStoredFunction yields a BigDecimal.
     */
    private static int NUMBER   = Types.NUMERIC;
    
    //For getting user level in workflow
    @Override
    public Integer getUsrLvl(Integer SlocId,String CldId,String OrgId,Integer UsrId,String WfNo,String DocNo){
        // TrfType defaults to 0 when it is null, as in getWfNo.
        Row curr=getMmTrfOrd1().getCurrentRow();
        Integer type=0;
        if(curr.getAttribute("TrfType")!=null){
            type=Integer.parseInt(curr.getAttribute("TrfType").toString());
        }
        Object obj=callStoredFunction(NUMBER, "APP.WF_GET_USR_LEVEL (?,?,?,?,?,?,?)",new Object[]{
                             SlocId,CldId,OrgId,UsrId,WfNo,DocNo,type});
        // When the function returns null, the incoming UsrId is returned unchanged in place of a
        // level.
        if(obj!=null){
            // The result's text must be integral, so parseInt accepts "2" but would throw on
            // "2.5".
            UsrId=Integer.parseInt(obj.toString());
        }
        return UsrId;
                  
    }
    
    
    //insert into workflow txn 
   
    @Override
    public Integer insIntoTxn(Integer SlocId,String CldId,String OrgId,Integer DocNo,String WfNo,Integer usr_idFrm,Integer usr_idTo,Integer levelTo,Integer levelFrm,String action, String remark, oracle.jbo.domain.Number amount){
        // DocId must be set on the current order, or toString throws a NullPointerException.
        String DocId= getMmTrfOrd1().getCurrentRow().getAttribute("DocId").toString();
        Row curr=getMmTrfOrd1().getCurrentRow();
        Integer type=0;
        if(curr.getAttribute("TrfType")!=null){
            
            type=Integer.parseInt(curr.getAttribute("TrfType").toString());
        }
        // levelFrm is bound before levelTo even though the parameters are declared in the opposite
        // order. The numeric result must be non-null and integral.
        return Integer.parseInt(callStoredFunction(NUMBER, "APP.WF_INS_TXN(?,?,?,?,?,?,?,?,?,?,?,?,?,?)",new Object[]{
                            SlocId,CldId,OrgId,DocNo,type,WfNo,DocId,usr_idFrm,usr_idTo,levelFrm,levelTo,action,remark,amount}).toString());
     }
      
    
    
     //pending check
     @Override
     public Integer pendingCheck(Integer SlocId,String CldId,String OrgId,Integer DocNo){
        // Arguments are service location, client, org, DocNo, DocId and type; the result must be a
        // non-null integral number.
        String DocId= getMmTrfOrd1().getCurrentRow().getAttribute("DocId").toString();
         Row curr=getMmTrfOrd1().getCurrentRow();
         Integer type=0;
         if(curr.getAttribute("TrfType")!=null){
             type=Integer.parseInt(curr.getAttribute("TrfType").toString());
         }
        return Integer.parseInt(callStoredFunction(NUMBER, "APP.WF_GET_CUR_USR(?,?,?,?,?,?)",new Object[]{
                        SlocId,CldId,OrgId,DocNo,DocId,type}).toString());
     }    

    
    //to update status
    
    @Override
    public void updateStatus(){
        // WF_return_value selects the branch. "A" authorises the order and reserves stock, "F"
        // sets TrfStat 428, and any other value sets AuthStat to "N". The transaction is committed
        // in all three cases.
        String status=resolvEl("#{pageFlowScope.WF_return_value}");
        if(status.equals("A")){
        // An "A" result marks the order authorised and sets TrfStat to 375 before stock is
        // reserved.
        getMmTrfOrd1().getCurrentRow().setAttribute("AuthStat","Y");
        getMmTrfOrd1().getCurrentRow().setAttribute("TrfStat",375);
        String cldId=resolvEl("#{pageFlowScope.GLBL_APP_CLD_ID}");
        String orgId=resolvEl("#{pageFlowScope.GLBL_APP_USR_ORG}");
        Integer slocId =Integer.parseInt(resolvEl("#{pageFlowScope.GLBL_APP_SERV_LOC}"));
        String whid=(String)getMmTrfOrd1().getCurrentRow().getAttribute("WhIdSrc");
        String trfno=(String)getMmTrfOrd1().getCurrentRow().getAttribute("DocId");
        // FyId and TrfType are cast to Integer, so those attributes must hold Integer values here.
        Integer fyid=(Integer)getMmTrfOrd1().getCurrentRow().getAttribute("FyId");
        Integer trfType=(Integer)getMmTrfOrd1().getCurrentRow().getAttribute("TrfType");
        Integer type=0;
        // TrfType 373 maps to type 330 and every other value to 366; for example 374 gives 366. A
        // null TrfType throws when it is unboxed.
        if(trfType==373){
            type=330;    
        }
        else{
            type=366;
        }
        // The order's DocId, not TrfNo, is passed as the last argument, and the stock source is
        // WhIdSrc.
        Object obj= callStoredFunction(NUMBER,"MM_UPDT_STK_RESV(?,?,?,?,?,?,?)",new Object[]{cldId,slocId,orgId,whid,fyid,type,trfno});
        System.out.println("Stock Reserved="+obj);
        
        
        }
        
        else if(status.equals("F")){
            getMmTrfOrd1().getCurrentRow().setAttribute("TrfStat", 428);
        }
        else{
            getMmTrfOrd1().getCurrentRow().setAttribute("AuthStat","N");
        }
        // Commits every pending change in the transaction, including edits to the item rows.
        getDBTransaction().commit();
    } 
    /**
     * Returns the binding container of the current ADF binding context entry.
     */
    public BindingContainer getBindings() {
        return BindingContext.getCurrent().getCurrentBindingsEntry();
    }
    
     
     /**
      * Looks up the base unit of the item in TransItmId, then writes that item and unit into the
      * current item row.
      */
     @Override
     public void setItmUomBs(){
         //retrive client id
         String glbl_cld_id = resolvEl("#{pageFlowScope.GLBL_APP_CLD_ID}");
         
         Integer glbl_sloc_id =Integer.parseInt(resolvEl("#{pageFlowScope.GLBL_APP_SERV_LOC}"));
         String ho_org_id = resolvEl("#{pageFlowScope.GLBL_HO_ORG_ID}");
         
         // OrgId of the order, not the session org, is passed to the conversion function below.
         String orgId= (String)getMmTrfOrd1().getCurrentRow().getAttribute("OrgId");
         String id = (String)getMmTrfOrd1().getCurrentRow().getAttribute("TransItmId");
         adf_log.info("now the itm id is"+id);
         //For Vo of Itm Tune
                 ViewObjectImpl tunevo = getAppItmTune();
                 tunevo.setNamedWhereClauseParam("bindItmId", id);
                 tunevo.setNamedWhereClauseParam("bindCldId", glbl_cld_id);
                 tunevo.setNamedWhereClauseParam("bindSlocId", glbl_sloc_id);
                 tunevo.setNamedWhereClauseParam("bindHoOrgId", ho_org_id);
                 tunevo.executeQuery();
         //Creating a filtered where clause for Vo ItmTune                  
                 RowQualifier rq3 = new RowQualifier(tunevo);
                 rq3.setWhereClause("CldId = '" + glbl_cld_id + "' AND SlocId = " + glbl_sloc_id +
                                " AND HoOrgId = '" + ho_org_id +
                                "' AND ItmId = '" +
                                id  + "'");
         //Getting the value in the particular Attribute of the Vo Itm Tune
                 Row[] r1 =  tunevo.getFilteredRows(rq3);
                 // Requires at least one AppItmTune row for the item. The base unit is used as
                 // both ItmUom and ItmUomBs, so the conversion function receives the same unit
                 // twice.
                 String UomBasic = (String)r1[0].getAttribute("UomBasic");
        getMmTrfOrdItm2().getCurrentRow().setAttribute("ItmId", id );
        getMmTrfOrdItm2().getCurrentRow().setAttribute("ItmUomBs", UomBasic);
        getMmTrfOrdItm2().getCurrentRow().setAttribute("ItmUom", UomBasic);
        String itmUom=(String)getMmTrfOrdItm2().getCurrentRow().getAttribute("ItmUom");
        String ItmUomBs = (String)getMmTrfOrdItm2().getCurrentRow().getAttribute("ItmUomBs");
         //Getting the value uom convertion running a db strored function
                 
          BigDecimal uomConvFctr = (BigDecimal)callStoredFunction(NUMBER,"APP.FN_GET_UOM_CONV_FCTR(?,?,?,?,?,?)",
                                                               new Object[]{glbl_sloc_id, glbl_cld_id,orgId,id,itmUom,ItmUomBs});
         // A failed conversion leaves the factor null, which later quantity code treats as 1.
         Number num=null;        
             try {
                 num = new Number(uomConvFctr);
             } catch (SQLException ex) {
             }
        // Stores the factor for the item's base unit on the current item row.
        getMmTrfOrdItm2().getCurrentRow().setAttribute("UomConvFctr", num);
        

        
        }
    
    //For UomConv
    
     @Override
     public void setItmUom(String itmUom){
                                                          
        //retrive client id
         String glbl_cld_id = resolvEl("#{pageFlowScope.GLBL_APP_CLD_ID}");
         
         // Recomputes the conversion factor from itmUom to the item's base unit. ItmUom itself is
         // not written here.
         Integer glbl_sloc_id =Integer.parseInt(resolvEl("#{pageFlowScope.GLBL_APP_SERV_LOC}"));
         
         String orgId = (String)getMmTrfOrd1().getCurrentRow().getAttribute("OrgId");
         String itmId = (String)getMmTrfOrdItm2().getCurrentRow().getAttribute("ItmId");
         String ItmUomBs = (String)getMmTrfOrdItm2().getCurrentRow().getAttribute("ItmUomBs");
         BigDecimal uomConvFctr = (BigDecimal)callStoredFunction(NUMBER,"APP.FN_GET_UOM_CONV_FCTR(?,?,?,?,?,?)",
                                                                  new Object[]{glbl_sloc_id, glbl_cld_id, orgId,itmId,itmUom,ItmUomBs});
         Number num=null;        
             try {
                 num = new Number(uomConvFctr);
             } catch (SQLException ex) {
             }
         // A failed Number conversion stores null, which later quantity code treats as 1.
         getMmTrfOrdItm2().getCurrentRow().setAttribute("UomConvFctr", num);
        
        
        
        }
      
    
    //for default value
    
    @Override
    public void setItmUomBsDefVal(String docId){
        
        // DocTypeSrc is reset to 0 on the current order before item defaults are filled in.
        getMmTrfOrd1().getCurrentRow().setAttribute("DocTypeSrc",0);
        docId= (String)getMmTrfOrd1().getCurrentRow().getAttribute("DocId");
         
        // A separate iterator walks the items without moving the view object's current row; it is
        // closed after the loop.
        RowSetIterator itr = getMmTrfOrdItm2().createRowSetIterator(null);
        
         while(itr.hasNext()){
             
             Row currRow = itr.next();
                  // The factor is 1 when UomConvFctr is null.
                  Number UomConvFctr=new Number(1);
                  if(currRow.getAttribute("UomConvFctr")!=null){
                      UomConvFctr = (Number)currRow.getAttribute("UomConvFctr");
                  }
                  
                  // auth and resv stay 0 when their attributes are null, so the base quantities
                  // below become 0.
                  Number auth=new Number(0);
                  Number resv=new Number(0);
                  
                  Number ord=(Number)currRow.getAttribute("OrdQty");
                  Number trf=(Number)currRow.getAttribute("TrfQty");
                  Number pend=(Number)currRow.getAttribute("PendQty");
                  
                  
                  // PendQtyBs is PendQty times the factor.
                  currRow.setAttribute("PendQtyBs",UomConvFctr.multiply(pend));
                  
                  
                  if(currRow.getAttribute("AuthQty")!=null){
                      auth=(Number)currRow.getAttribute("AuthQty");
                  }
                  else{
                      // A missing AuthQty is stored as 0, so AuthQtyBs also becomes 0.
                      currRow.setAttribute("AuthQty", new Number(0));
                  }
              
                      // Example: factor 3 and AuthQty 2 give AuthQtyBs 6.
                      currRow.setAttribute("AuthQtyBs",UomConvFctr.multiply(auth));
                      
                  if(currRow.getAttribute("StkResvQty")!=null){
                      resv=(Number)currRow.getAttribute("StkResvQty");
                      
                  }
                  else{
                         // A missing StkResvQty is stored as 0 and StkResvQtyBs becomes 0.
                         currRow.setAttribute("StkResvQty", new Number(0));
                  }
                          
                          currRow.setAttribute("StkResvQtyBs",UomConvFctr.multiply(resv));
                      
                  
        }
        // The secondary iterator is released after the loop.
        itr.closeRowSetIterator();
        
    }
    
    /**
     * Container's getter for MmMrsItm1.
     * @return MmMrsItm1
     */
    public ViewObjectImpl getMmMrsItm1() {
        return (ViewObjectImpl)findViewObject("MmMrsItm1");
    }

    /*
    *Changing criteria depending on child used in MRS_ITM_V0 To Get Item ID
    */
    @Override
    public void setCriteriaForItems(){
        // DocIdSrc must be non-null on the current order.
        String txn=  getMmTrfOrd1().getCurrentRow().getAttribute("DocIdSrc").toString();
        ViewObjectImpl impl=getMmMrsItm1();
        // Builds the quoted list of DocIdSrc+ItmId keys for the items already on the order.
        StringBuffer sb=buildTxnItmInClause();
        
         // When the item view object has rows, the built list is bound; otherwise the literal "-1"
         // is bound in its place.
         if(getMmTrfOrdItm2().getEstimatedRowCount()>0){
        
        impl.setNamedWhereClauseParam("txnBind", txn);
        // The StringBuffer object itself is passed as the bind value.
        impl.setNamedWhereClauseParam("txnItmBind", sb);
        }
        
        else{
        impl.setNamedWhereClauseParam("txnBind", txn);
        impl.setNamedWhereClauseParam("txnItmBind", "-1");
        }
        // Re-runs MmMrsItm1 with the two binds just set.
        impl.executeQuery();
    }
    
    /**
     * Returns each item id prefixed with the order's DocIdSrc, quoted, with commas between
     * entries. Example: DocIdSrc "T1" with items I1 and I2 gives 'T1I1','T1I2'. With no items, the
     * buffer is empty.
     */
    public StringBuffer buildTxnItmInClause(){
        StringBuffer inClause=new StringBuffer();
        RowSetIterator rs= getMmTrfOrdItm2().createRowSetIterator(null);
        String txn= getMmTrfOrd1().getCurrentRow().getAttribute("DocIdSrc").toString();
        while(rs.hasNext()){
            Row r= rs.next();
            String itm = r.getAttribute("ItmId").toString();
            inClause.append("'"+txn+itm+"'");
            // A comma is appended only when another row follows, so there is no trailing comma.
            if(rs.hasNext()){
                inClause.append(",");
            }
        }
        // The secondary iterator is released so it does not stay open on the item view object.
        rs.closeRowSetIterator();
        return inClause;
    }

    /**
     * Container's getter for LovUsr1.
     * @return LovUsr1
     */
    public ViewObjectImpl getLovUsr1() {
        return (ViewObjectImpl)findViewObject("LovUsr1");
    }

    /*
     * setting item id
     */
    @Override
    public void setTransItmId(String itmname){
        //retrive client id
         String cld_id = resolvEl("#{pageFlowScope.GLBL_APP_CLD_ID}");
        //retrive slocid
         Integer sloc_id =Integer.parseInt(resolvEl("#{pageFlowScope.GLBL_APP_SERV_LOC}"));
         
         String ho_org_id = resolvEl("#{pageFlowScope.GLBL_HO_ORG_ID}");
         
         // ItemDescTune is queried by description, then filtered in memory for an exact ItmDesc
         // match.
         ViewObjectImpl descVo = getItemDescTune();
         descVo.setNamedWhereClauseParam("bindCldId", cld_id);
         descVo.setNamedWhereClauseParam("bindSlocId" , sloc_id);
         descVo.setNamedWhereClauseParam("bindHoOrgId" , ho_org_id);
         descVo.setNamedWhereClauseParam("bindItmdesc" , itmname);
         descVo.executeQuery();
         
         Row [] r = descVo.getFilteredRows("ItmDesc" , itmname);
         
         adf_log.info("item length   "+r.length);
         
         String id=null;
         
         if(r.length>0){
                // The first exact match supplies the id; with no match, TransItmId is set to null.
                id = (String)r[0].getAttribute("ItmId");
             }
         
         getMmTrfOrd1().getCurrentRow().setAttribute("TransItmId", id);
    }
    
    /*
     * Checking for duplication of item
     */
    @Override
    public Boolean CheckDuplicate(){
        // TransItmId must be set, or toString throws a NullPointerException.
        String id = (getMmTrfOrd1().getCurrentRow().getAttribute("TransItmId")).toString();
        System.out.println("Id in trdord while check dupli="+id);
        RowSetIterator rsi = getMmTrfOrdItm2().createRowSetIterator(null);
        while(rsi.hasNext()){
            Row r = rsi.next();
            // Returns true as soon as an item already has this id, closing the iterator before it
            // returns; every item must have a non-null ItmId.
            if(r.getAttribute("ItmId").toString().equals(id)){
                rsi.closeRowSetIterator();
                return true;
            }
        }
        rsi.closeRowSetIterator();
        return false;
    }
    
    @Override
    public void resetItemAndQty(){
      
       // Clears the entry fields on the order and re-queries the items.
       getMmTrfOrd1().getCurrentRow().setAttribute("TransItmDesc" , null);
       getMmTrfOrd1().getCurrentRow().setAttribute("TransReqQty", null);
       getMmTrfOrdItm2().executeQuery();
}
    @Override
    public Integer trfStatus(){
        // TrfStat must be non-null and integer text.
        return Integer.parseInt(getMmTrfOrd1().getCurrentRow().getAttribute("TrfStat").toString());
    }
    
    @Override
    public void setItemCancel(String st ,Integer oldst){
        
        // The string "true" sets CnclItm "Y" on every item of this order with PendQty above 0. Any
        // other value, including null, sets "N" on the same rows.
        if("true".equals(st)){
            
            String docId = getMmTrfOrd1().getCurrentRow().getAttribute("DocId").toString();
            String orgId = getMmTrfOrd1().getCurrentRow().getAttribute("OrgId").toString();
            String cldId =  getMmTrfOrd1().getCurrentRow().getAttribute("CldId").toString();
            Integer slocId =  Integer.parseInt(getMmTrfOrd1().getCurrentRow().getAttribute("SlocId").toString());
            RowQualifier rq = new RowQualifier(getMmTrfOrdItm2());
            // The qualifier filters item rows in memory by the order's own keys. Items with no
            // pending quantity are left untouched.
            rq.setWhereClause("OrgId ='" + orgId + "' AND CldId ='" + cldId + "' AND SlocId =" + slocId +" AND DocId ='"+docId+"' AND PendQty > 0 ");
            Row[] r = getMmTrfOrdItm2().getFilteredRows(rq);
            if(r.length>0){
              for(int i= 0 ; i<r.length;i++){
                            r[i].setAttribute("CnclItm","Y");
               }
            }
                    // Re-queries the items after the flags are changed.
                    getMmTrfOrdItm2().executeQuery();
         }
        
        else{
            
            String docId = getMmTrfOrd1().getCurrentRow().getAttribute("DocId").toString();
            String orgId = getMmTrfOrd1().getCurrentRow().getAttribute("OrgId").toString();
            String cldId =  getMmTrfOrd1().getCurrentRow().getAttribute("CldId").toString();
            Integer slocId =  Integer.parseInt(getMmTrfOrd1().getCurrentRow().getAttribute("SlocId").toString());
            RowQualifier rq = new RowQualifier(getMmTrfOrdItm2());
            // Uses the same filter as the "true" branch, so both branches touch exactly the same
            // rows.
            rq.setWhereClause("OrgId ='" + orgId + "' AND CldId ='" + cldId + "' AND SlocId =" + slocId +" AND DocId ='"+docId+"' AND PendQty > 0");
            Row [] r = getMmTrfOrdItm2().getFilteredRows(rq);
            if(r.length>0){
              for(int i= 0 ; i<r.length;i++){
                            r[i].setAttribute("CnclItm","N");
               }
            }
           // Re-queries the items after the flags are changed.
           getMmTrfOrdItm2().executeQuery();
        }
    }
    
    @Override
    public Boolean checkAllItemCancel() {
        // Checks whether every item of this order, apart from the current item row, is cancelled,
        // and records the answer in TransCnclTrf.
        String docid = getMmTrfOrd1().getCurrentRow().getAttribute("DocId").toString();
        ViewObjectImpl itmvo = getMmTrfOrdItm2();
        Row[] rows = getMmTrfOrdItm2().getFilteredRows("DocId", docid);
        System.out.println("no of rows by filtered row="+rows.length);
        // The sentinel -1 skips the loop when there are no rows, which yields true.
        Integer len = -1;
        if (rows.length > 0) {
            len = rows.length - 1;
        }
        // Rows are walked from last to first.
        while(len >= 0) {
            Row r = rows[len];
            System.out.println("Item Row ="+r.getAttribute("ItmId"));
            // The current item row is skipped, so its own flag never decides the result.
            if (r.equals(itmvo.getCurrentRow())) {
              System.out.println("current row");
            }
            else {
                System.out.println("Cancel?="+r.getAttribute("CnclItm"));
                // The first other row with CnclItm "N" returns false. Rows with a null flag do not
                // block. Example: the current row, one "Y" and one null give true.
                if (r.getAttribute("CnclItm")!=null && (r.getAttribute("CnclItm")).toString().equals("N")) {
                    getMmTrfOrd1().getCurrentRow().setAttribute("TransCnclTrf", "N");
                    return false;
                }
            }
            len--;
        }
        getMmTrfOrd1().getCurrentRow().setAttribute("TransCnclTrf", "Y");
        return true;
    }
    
    @Override
    public Boolean checkCancel(){
        // A null TransCnclTrf is treated as "N".
        String flg="N";
        if(getMmTrfOrd1().getCurrentRow().getAttribute("TransCnclTrf")!=null){
            flg = (String)getMmTrfOrd1().getCurrentRow().getAttribute("TransCnclTrf");
        }
        if(flg.equals("Y")){
          return true;
        }
        else{
            return false;
        }
    }

    
    /**
     * Returns 1 when Auth is not a number or is greater than OrdQty, 0 when it is within OrdQty,
     * and 2 when the item has no OrdQty. Example: Auth "6" with OrdQty 5 gives 1.
     */
    @Override
    public Integer checkAuthQty(String Auth){
        Number AuthQty=new Number(0);
        try{
         AuthQty = new Number(Auth);
        }
        catch(SQLException e){
          System.out.println("String to Number cast Exception");    
          return 1;
        }
        System.out.println("Authorised quantity="+Auth);
        if(getMmTrfOrdItm2().getCurrentRow().getAttribute("OrdQty")!=null){
        Number OrdQty = new Number(0);
        try{
            // If OrdQty cannot be converted, it stays 0, so any positive Auth gives 1.
            OrdQty = new Number((getMmTrfOrdItm2().getCurrentRow().getAttribute("OrdQty")).toString());
        }
        catch(SQLException e){
            System.out.println("String to Number cast Exception");    
        }
        System.out.println("Order qty in auth="+OrdQty);
        
        if((AuthQty.compareTo(OrdQty))>0){
            return 1;
        }
        else{
            return 0;
        }
        }
        else
        {
            return 2;
        }
    }
    @Override
    public Integer checkResQty(String Res){
        System.out.println("Auth qty in res validator="+getMmTrfOrdItm2().getCurrentRow().getAttribute("AuthQty"));
        // Result codes: 1 when Res is not a number, 0 when it is at most both AuthQty and
        // TransAvlStk, 1 otherwise, 2 when the item has no AuthQty. Example: Res 3, AuthQty 5,
        // TransAvlStk 2 gives 1.
        Number ResQty=new Number(0);
        try{
         ResQty = new Number(Res);
        }
        catch(SQLException e){
          System.out.println("String to Number cast Exception");    
          return 1;
        }
        System.out.println("Reserved Quantity="+Res);
        if(getMmTrfOrdItm2().getCurrentRow().getAttribute("AuthQty")!=null){
        Number AuthQty = new Number(0);
        try{
            AuthQty = new Number((getMmTrfOrdItm2().getCurrentRow().getAttribute("AuthQty")).toString());
        }
        catch(SQLException e){
            System.out.println("String to Number cast Exception");    
        }
        Number avlstk = new Number(0);
            try{
                // If TransAvlStk cannot be converted, avlstk stays 0, so any positive Res gives 1.
                avlstk = new Number((getMmTrfOrdItm2().getCurrentRow().getAttribute("TransAvlStk")).toString());
            }
            catch(SQLException e){
                System.out.println("String to Number cast Exception");    
            }
        System.out.println("auth qty in res chk="+AuthQty);
        // Both limits must hold. Example: Res 2, AuthQty 5 and TransAvlStk 2 give 0.
        if((ResQty.compareTo(AuthQty)<=0)&&(ResQty.compareTo(avlstk)<=0)){
            return 0;
        }
        else{
            return 1;
        }
        }
        else
        {
            return 2;
        }
    }
    @Override
    public void setTrfStat(Integer stat){
        // Sets TrfStat on the current order; nothing is committed here.
        getMmTrfOrd1().getCurrentRow().setAttribute("TrfStat", stat);
    }

    /**
     * Container's getter for SearchTrf1.
     * @return SearchTrf1
     */
    public ViewObjectImpl getSearchTrf1() {
        // Result view object used by searchResultTrfOrd, resetAction and trfOrdCriteria.
        return (ViewObjectImpl)findViewObject("SearchTrf1");
    }
    
    /*
     * Stock updation after cancell / Reject transfer order
    */
    
    @Override
    public void updtStkAftrCncl(){
        // Releases reserved stock for the order; unlike updateStatus, it does not commit.
        String cldId=resolvEl("#{pageFlowScope.GLBL_APP_CLD_ID}");
        String orgId=resolvEl("#{pageFlowScope.GLBL_APP_USR_ORG}");
        Integer slocId =Integer.parseInt(resolvEl("#{pageFlowScope.GLBL_APP_SERV_LOC}"));
        String txnId=(String)getMmTrfOrd1().getCurrentRow().getAttribute("DocId");
        Integer fyid=(Integer)getMmTrfOrd1().getCurrentRow().getAttribute("FyId");
        Integer trfType=(Integer)getMmTrfOrd1().getCurrentRow().getAttribute("TrfType");
        Integer type=0;
        // Uses the same mapping as updateStatus: 373 gives 330 and any other type gives 366.
        if(trfType==373){
            type=330;    
        }
        else{
            type=366;
        }
        // Here txnId comes before fyid, unlike the argument order of MM_UPDT_STK_RESV.
        Object obj1= callStoredFunction(NUMBER,"MM_UPDT_STK_RESV_CNCL(?,?,?,?,?,?)",new Object[]{cldId,slocId,orgId,txnId,fyid,type});
        System.out.println("Cancelled ="+obj1);    
    }
    /*
     * if Quantity being changed in Ordqty to auth qty and pend qty
     */
    @Override
    public void ChangeinOrdQty(Number qty){
        // The new ordered quantity replaces both the authorised and the pending quantity.
        getMmTrfOrdItm2().getCurrentRow().setAttribute("AuthQty",qty);
        getMmTrfOrdItm2().getCurrentRow().setAttribute("PendQty", qty);
        Number orderbs=new Number(0);
        Number uomConv=new Number(1);
        if(getMmTrfOrdItm2().getCurrentRow().getAttribute("UomConvFctr")!=null){
            uomConv=(Number)getMmTrfOrdItm2().getCurrentRow().getAttribute("UomConvFctr");
        }
        // When qty is null, OrdQtyBs keeps its previous value. Example: qty 4 with factor 2 gives
        // OrdQtyBs 8.
        if(qty!=null && qty!=new Number(0)){
            orderbs=qty.multiply(uomConv);
            getMmTrfOrdItm2().getCurrentRow().setAttribute("OrdQtyBs",orderbs);    
        }
        // Any reservation is reset whenever the ordered quantity changes.
        getMmTrfOrdItm2().getCurrentRow().setAttribute("StkResvQty",new Number(0));    
        }
    /*
     * if AuthQty changes set resv qty to 0
     */
    @Override
    public void ChangeinAuthQty(){
        // Changing the authorised quantity drops any existing reservation.
        getMmTrfOrdItm2().getCurrentRow().setAttribute("StkResvQty",new Number(0));  
    }
    
    @Override
    public void setSrcWhandDestOrgwh(){
        // WhId must be a String, and OrgId must be non-null whenever OrgIdDest is set.
        String wh =  (String) getMmTrfOrd1().getCurrentRow().getAttribute("WhId");
        // A destination org equal to the row's own org clears the destination and makes WhId the
        // source warehouse.
        if((getMmTrfOrd1().getCurrentRow().getAttribute("OrgIdDest")!=null)&& ((getMmTrfOrd1().getCurrentRow().getAttribute("OrgIdDest")).toString().equals((getMmTrfOrd1().getCurrentRow().getAttribute("OrgId")).toString()))){
            getMmTrfOrd1().getCurrentRow().setAttribute("OrgIdDest", null);
            getMmTrfOrd1().getCurrentRow().setAttribute("WhIdDest", null);
            getMmTrfOrd1().getCurrentRow().setAttribute("WhIdSrc",wh);
        }
        else {
        getMmTrfOrd1().getCurrentRow().setAttribute("WhIdSrc",wh);
            // Otherwise WhId becomes the source warehouse, and the destination warehouse is
            // cleared only if it is the same warehouse.
            if((getMmTrfOrd1().getCurrentRow().getAttribute("WhIdDest")!=null)&& ((getMmTrfOrd1().getCurrentRow().getAttribute("WhIdDest")).toString().equals(wh))){
                getMmTrfOrd1().getCurrentRow().setAttribute("WhIdDest", null);
            }
        }
    }
    @Override
    public void setDestWhandSrcOrgwh(){
        // The mirror of setSrcWhandDestOrgwh, which makes the row's own warehouse the destination.
        String org =  (String) getMmTrfOrd1().getCurrentRow().getAttribute("OrgId");
        String wh = (String) getMmTrfOrd1().getCurrentRow().getAttribute("WhId");
        // A source org equal to OrgId clears the source and makes WhId the destination warehouse.
        if((getMmTrfOrd1().getCurrentRow().getAttribute("OrgIdSrc")!=null)&&((getMmTrfOrd1().getCurrentRow().getAttribute("OrgIdSrc").toString()).equals(org))){
            getMmTrfOrd1().getCurrentRow().setAttribute("OrgIdSrc", null);
            getMmTrfOrd1().getCurrentRow().setAttribute("WhIdSrc", null);
            getMmTrfOrd1().getCurrentRow().setAttribute("WhIdDest",wh);
            }
        else {
            getMmTrfOrd1().getCurrentRow().setAttribute("WhIdDest",wh);
            // Otherwise a source warehouse equal to WhId is cleared so the two sides differ.
            if((getMmTrfOrd1().getCurrentRow().getAttribute("WhIdSrc")!=null)&&((getMmTrfOrd1().getCurrentRow().getAttribute("WhIdSrc").toString()).equals(wh))){
                getMmTrfOrd1().getCurrentRow().setAttribute("WhIdSrc", null);
            }
        }
    }
    
    @Override
    public void ExecuteItmVo(){
    // Re-queries the item view object.
    getMmTrfOrdItm2().executeQuery();
    
    }
    
    //checking whther transfer being authorised by same user who created
    @Override
    public String chkUserAuth(){
        // Returns "Y" when the session user equals UsrIdMod; both values must be integer text.
        Integer UsrId = Integer.parseInt(resolvEl("#{pageFlowScope.GLBL_APP_USR}"));
        Integer usrmod= Integer.parseInt((getMmTrfOrd1().getCurrentRow().getAttribute("UsrIdMod")).toString());
        if(UsrId.equals(usrmod)){
            return "Y";
        }
        return "N";
    }
    
    //function for stock on hand tranction list of values
    @Override
    public String stockFilter() {
    ViewObjectImpl trfItm = getMmTrfOrdItm2();
    //get ho_org_id
    String hoOrgId=resolvEl("#{pageFlowScope.GLBL_HO_ORG_ID}");
    
    // StockDetail is queried only when the current item has an ItmId; the method returns null in
    // either case.
    if(trfItm.getCurrentRow().getAttribute("ItmId") != null){    
        String itmId=trfItm.getCurrentRow().getAttribute("ItmId").toString();
        System.out.println("current ItmId is not null"+itmId);
        ViewObjectImpl stkVo=getStockDetail();
        stkVo.setNamedWhereClauseParam("Bindhoorgid",hoOrgId);
        stkVo.setNamedWhereClauseParam("Binditmid",itmId);
        stkVo.executeQuery();
    }

    return null;                                               
    }
    
    /**
     * Container's getter for StockDetail.
     * @return StockDetail
     */
    public ViewObjectImpl getStockDetail() {
        // Stock rows that stockFilter binds by head-office org and item.
        return (ViewObjectImpl)findViewObject("StockDetail");
    }

    /**
     * Container's getter for orgResv.
     * @return orgResv
     */
    public ViewObjectImpl getorgResv() {
        // Queried by getItemForMmTrfOrd with the session keys.
        return (ViewObjectImpl)findViewObject("orgResv");
    }

    /**
     * Container's getter for AppItmTune.
     * @return AppItmTune
     */
    public ViewObjectImpl getAppItmTune() {
        // Base-unit lookup used by getSrcDocDtl and setItmUomBs.
        return (ViewObjectImpl)findViewObject("AppItmTune");
    }


    /**
     * Container's getter for ItemDescTune.
     * @return ItemDescTune
     */
    public ViewObjectImpl getItemDescTune() {
        // Description lookup used by setTransItmId.
        return (ViewObjectImpl)findViewObject("ItemDescTune");
    }

}
