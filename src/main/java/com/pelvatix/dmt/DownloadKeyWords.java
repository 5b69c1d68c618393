/*
 * Looks up keywords matching a typed word off the UI thread and shows them in a list view. The
 * lookup uses either Utils' remote lookup or its local-database lookup, chosen by a flag.
 * onPreExecute shows a wait text, and onPostExecute replaces the list's adapter with the results.
 * When there are no results, it empties the existing adapter instead.
 */
package com.pelvatix.dmt;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.TextView;

import com.utils.Utils;

import java.util.ArrayList;

public class DownloadKeyWords extends AsyncTask<Void, Void, ArrayList<DmtWord_Keywords>>{
 Context context;
 ListView	listView;
 TextView   statusView;
 boolean    fromLocalDb =  true;
 String		keyword;
 
 public DownloadKeyWords(Context context,ListView listview,String word,TextView waitView,boolean localdb){
	 this.context = context;
	 this.listView = listview;
	 this.keyword = word;
	 this.statusView = waitView;
	 this.fromLocalDb = localdb;
 }
 @Override
 protected ArrayList<DmtWord_Keywords> doInBackground( Void... avoid ) {
	 if (isCancelled()) {
         return null;
     }
	 // A null or empty word returns null, which onPostExecute treats as no results and clears the
	 // list.
	 if (keyword == null) return null;
	 if (keyword.length() <= 0) return null;
     try {
       return (!fromLocalDb) ? Utils.GetKeyWords(keyword,context) : Utils.GetKeyWordsFromLocalDB(keyword,context); 
     } catch ( Throwable ex ) {
    	 return null;
     }
 }

 @Override
 protected void onPreExecute() {
		statusView.setText("Wait...");
 }

 @Override
 protected void onPostExecute( ArrayList<DmtWord_Keywords> words) {
     
	if ( isCancelled() ) {
         return;
     }

     if ( words == null ) {
    	        statusView.setText("");
    	        // The cast requires the list to already hold a WordsListAdapter, which
    	        // MainActivity sets up before any search runs.
    	        WordsListAdapter adapter = (WordsListAdapter)listView.getAdapter();
 			    adapter.words.clear();
    	        adapter.notifyDataSetChanged();
     } else {
    	    WordsListAdapter adapter = new WordsListAdapter(context, R.layout.wordslist_row, words);
			listView.setAdapter(adapter);
			statusView.setText("");
     }
 	}
}
