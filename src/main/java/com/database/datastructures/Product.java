/*
 * Holds a product's code, barcode, description, unit and price plus inherited status.
 */
package com.database.datastructures;

public class Product extends ErrorInfo{
   public String PRD_Code,
				 PRD_Barcode,
				 PRD_Description,
				 PRD_Unit;
   public double PRD_ItemPrice;
  
   public Product(){
	   
   }
}
