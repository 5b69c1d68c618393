/*
 * One search hit: a word's numeric id and its keyword text, used as a row of the result list.
 */
package com.pelvatix.dmt;

public class DmtWord_Keywords {
public int Id;	
public String KeyWord;

public DmtWord_Keywords(){
	
}
public DmtWord_Keywords(int id,String keyword){
	Id = id;
	KeyWord = keyword;
}
}
