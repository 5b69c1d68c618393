/*
 * Returns a string value together with a numeric result code from a single call.
 */
package com.database.datastructures;

public class StringFieldValue {
	public String _value;
	public int _result;
	
	public StringFieldValue(String v,int result){
		_value = v;
		_result = result;
	}

}
