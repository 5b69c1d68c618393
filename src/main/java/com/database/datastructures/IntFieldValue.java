/*
 * Returns a long value together with an error code and message from a single call.
 */
package com.database.datastructures;

public class IntFieldValue {
	public long _value ;
	public int _result;
	public String _message;
	
	public IntFieldValue(long v,int errcode,String message){
		_value = v;
		_result = errcode;
		_message = message;
	}
}
