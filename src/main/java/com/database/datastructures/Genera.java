/*
 * Holds settings as text fields and integer fields, inheriting ErrorInfo's status fields.
 */
package com.database.datastructures;

public class Genera extends ErrorInfo{
    /**
     * No constructor is declared, so these strings stay null until assigned.
     */
    public String GEN_TermID, GEN_UserName, GEN_Password,GEN_CodeSales;
    public String GEN_CodeWarehouse,	GEN_ServerIP,
					GEN_CodeInventory,GEN_CodeDelivery, GEN_CodeOrder,
					GEN_AdminPass,	  GEN_EncodingIn, GEN_EncodingOut;

    /**
     * The integer settings start at 0 through Java defaults.
     */
    public int 		GEN_DelLocalAfterUpload,
				GEN_ProdUse,
				GEN_DoSerial, 
				GEN_AppendToRemoteFiles, 
				GEN_DelLocalEktParagAfterUpload,
				GEN_DelRemoteAfterDownload,
				GEN_DelLocalBeforeDownload,
				GEN_LotFileUse,
				GEN_PolyetairikoForito,
				GEN_ShowOnlyNotExecutedOrders;
    // hides ErrorInfo._result
    public int _result = 0;
}
