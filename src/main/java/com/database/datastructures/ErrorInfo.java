/*
 * Pairs a numeric status with a message; the no-argument form starts at -1 with an empty message.
 */
package com.database.datastructures;

public class ErrorInfo {
	public int _result;
	public String _message;
	
	public ErrorInfo(){
	      _result = -1;
	      _message = "";
	}
	
	public ErrorInfo(int result,String message){
		 _result = result;
		 _message = message;
	}
}
