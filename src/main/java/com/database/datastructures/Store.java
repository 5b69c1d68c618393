/*
 * Holds a store's id, name and info, plus inherited status fields.
 */
package com.database.datastructures;

public class Store extends ErrorInfo{
    public String _storeId;
    public String _storeName;
    public String _storeInfo;
	/**
	 * Name and info start empty while _storeId stays null, so the id is the only field that can be
	 * null after this constructor.
	 */
	public  Store(){
   		_storeName = "";
   		_storeInfo = "";
   }
   public 	 Store(String storeid,String storename,String storeinfo){
   		_storeId = storeid;
   		_storeName = storename;
   		_storeInfo = storeinfo;
   }
   public String getStoreId(){return _storeId;}
   public String getStoreName(){return _storeName;}
   public String getStoreInfo(){return _storeInfo;}
}
