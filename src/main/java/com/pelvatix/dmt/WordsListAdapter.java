/*
 * Array adapter that lists DmtWord_Keywords rows, each showing its KeyWord, and narrows the list
 * by case-insensitive prefix filtering. The constructor keeps the caller's list as words, which
 * the ArrayAdapter superclass also holds, and a snapshot copy as allWords. The filter always
 * searches allWords and then rewrites words in place, so the adapter shows the matches. getView
 * reuses rows through a DmtHolder tag.
 */
package com.pelvatix.dmt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Comparator;

public class WordsListAdapter extends ArrayAdapter<DmtWord_Keywords> implements Filterable {
	
    private int[] colors = new int[] { 0xFFFFFFCB,0xFFCCFF9A };
    private int color_selected = 0xFF9B9B9B;
	
	/**
	 * Copy taken at construction; filtering searches this and never changes it, so later sorts of
	 * words do not reach it.
	 */
	ArrayList<DmtWord_Keywords> allWords = null;
	
	/**
	 * Same list object given to super, so edits here change what the adapter shows.
	 */
	ArrayList<DmtWord_Keywords> words = null;
	
	int layoutResourceId;
	
	Context context;
	
	LayoutInflater inflater = null;
	
	DmtWordFilter filter = null;
	
	/**
	 * Set to "COMPARE_BY_KEYWORD" by sort when that comparator is passed; otherwise it keeps its
	 * last value.
	 */
	String lastSortKey="";
	
	public int selected_position = -1;
	
	@SuppressWarnings("unchecked")
	public WordsListAdapter(Context context, int layoutResourceId, ArrayList<DmtWord_Keywords> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.words = data;
		this.allWords = (ArrayList<DmtWord_Keywords>) data.clone();
		// The context must be an Activity, or this cast throws.
		inflater = ((Activity) context).getLayoutInflater();
	}
	
	public ArrayList<DmtWord_Keywords> GetData(){
		return words;
	}
		
	@Override
	public Filter getFilter() {
		// Built lazily once and then reused for each later call.
		if (filter == null)
			filter = new DmtWordFilter();

		return filter;
	}
		
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		
		int colorPos = 0;
        
        colorPos = position % colors.length;
                
		DmtHolder holder = null;
		
		// A new row is inflated and tagged with its holder only when no recycled row is given;
		// recycled rows supply their holder through getTag.
		if (row == null) {
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new DmtHolder();
			holder.text = (TextView)row.findViewById(R.id.txtKeyWord);
			row.setTag(holder);
		} else {
			holder = (DmtHolder)row.getTag();
		}
				
		String text = "";
		if (words.size() > 0){
			text = words.get(position).KeyWord;
			holder.text.setText(text);
			// Text is reset to black on each bind, so a recycled row that was red for an Id of -1
			// does not stay red.
			holder.text.setTextColor(Color.BLACK);
		}     
		// Rows whose Id is -1 are drawn in red.
		if (words.get(position).Id == -1){
			TextView txtKeyWord = (TextView) row.findViewById(R.id.txtKeyWord);
	        
			txtKeyWord.setTextColor(Color.RED);
		}
        
		return row;
	}
	
	private class DmtWordFilter extends Filter {
		
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			// Both sides are lowercased, so prefix "ab" matches "Abdomen" and "ABC" but not "Cab".
			String start = prefix.toString().toLowerCase();
			ArrayList<DmtWord_Keywords> found = new ArrayList<DmtWord_Keywords>();
			for (DmtWord_Keywords word : allWords) {
				if (word.KeyWord.toLowerCase().startsWith(start))
					found.add(word);
			}
			results.values = found;
			results.count = found.size();
			return results;
		}
		
		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Clearing and refilling keeps the same list object the superclass holds, rather than
			// swapping in results.values.
			words.clear();
			words.addAll((ArrayList<DmtWord_Keywords>) results.values);
			notifyDataSetChanged();
		}
	}
		
	static class DmtHolder {
		TextView text;
	}
	
	public void sort (Comparator<? super DmtWord_Keywords> comparator){
		
		if (comparator.equals(DmtWord.COMPARE_BY_KEYWORD)){
			lastSortKey = "COMPARE_BY_KEYWORD";
		}
				
		super.sort(comparator);
	}
}
