package com.pelvatix.dmt;

import java.util.Comparator;

/**
 * A term with its description, as the description screen shows it.
 */
public class DmtWord extends DmtWord_Keywords {
public String Description;

/**
 * Uses String.compareTo, so the order is case-sensitive, and a null KeyWord throws.
 */
public static final Comparator<DmtWord_Keywords> COMPARE_BY_KEYWORD = new Comparator<DmtWord_Keywords>() {
	public int compare(DmtWord_Keywords one, DmtWord_Keywords other) {
		return one.KeyWord.compareTo(other.KeyWord);
	}
};

public DmtWord(){
	
}
}
