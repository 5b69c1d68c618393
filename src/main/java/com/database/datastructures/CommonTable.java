/*
 * Holds one scanned record with store, barcode, lot, date, product code, two quantities and user
 * id, all set by the constructor and read through getters.
 */
package com.database.datastructures;

public class CommonTable {
private long id;
private String barcode,lotNumber,date,prodCode,storeCode,usrId;
private long qtty,qttyScans;
	
/**
 * The parameter order differs from the field declarations: the store code comes second, and lot
 * fills lotNumber.
 */
public CommonTable(long id,String strCode,String barcode,String lot,String date,String prodCode,long qtty,long qttyScans,String usrId) {
	this.id = id;
	this.storeCode = strCode;
	this.barcode = barcode;
	this.lotNumber = lot;
	this.date = date;
	this.prodCode = prodCode;
	this.qtty = qtty;
	this.qttyScans = qttyScans;
	this.usrId = usrId;
}
public String getStorecode(){
	return storeCode;
}
public long getId() {
	return id;
}
public String getBarcode() {
	return barcode;
}
public String getLotnumber(){
	return lotNumber;
}
public String getDate(){
	return date;
}
public String getProdcode(){
	return prodCode;
}
public long getQtty() {
	return qtty;
}
public long getQttyScans() {
	return qttyScans;
}
public String getUsrId() {
	return usrId;
}

}
