/*
 * Holds a lot code and its description plus inherited status fields.
 */
package com.database.datastructures;

public class Lotcodes extends ErrorInfo{
    public String lot_lotcode,lot_Description;
    public Lotcodes(){
    }
}
