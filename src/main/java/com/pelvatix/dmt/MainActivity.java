/*
 * Runs the main search screen. onCreate builds an empty result list and opens the word database
 * through DatabaseHandler. It marks the app offline when the database check passes, and searches
 * then use the local database. Each edit to the search box cancels the pending and running search
 * and schedules a new DownloadKeyWords 500 ms later, so only the last edit in a burst is searched.
 * Tapping a result opens KeyWordDescription with the word id and the offline flag. The rating area
 * opens Utils.mApplicationPaath when a network is available, and Back asks for confirmation before
 * finishing.
 */
package com.pelvatix.dmt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.database.DataPath;
import com.database.DatabaseHandler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.utils.Utils;

import java.util.ArrayList;

public class MainActivity extends Activity {
	 
	 
	TextView waitView;
	private EditText mInputSearch;
	WordsListAdapter adapter = null;
	ArrayList<DmtWord_Keywords> words = null;

	Handler handler = new Handler();
	LinearLayout ratingLayout =null;
	Context context = null;
	protected ListView listView;
    /**
     * Only Yes finishes the activity; No just closes the dialog.
     */
    private void doExit(){
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Do you want to exit ?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int whichButton) {
               finish();
           }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int whichButton) {
           // Canceled.
            }
        });

        // setTitle after create still takes effect, because show builds the dialog again from the
        // builder.
        alert.create();
        alert.setTitle("Dictionary of Marine Terms & Abbreviations");

       alert.show();    	
    }
    @Override
    public void onBackPressed() {
   	 doExit();
    	
    }
	/**
	 * Set near the end of onCreate and read at search time and when opening a description, so
	 * edits made after startup see the final value.
	 */
	boolean offline = false ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Remove title bar
		context = getApplicationContext();
		getIntent();
		setContentView(R.layout.main);
		listView = (ListView)findViewById(R.id.listViewWords);
		listView.setTextFilterEnabled(true);
		words = new ArrayList<DmtWord_Keywords>();
		// Starting with an empty WordsListAdapter lets onItemClick and DownloadKeyWords always
		// cast the list's adapter safely.
		adapter = new WordsListAdapter(MainActivity.this, R.layout.wordslist_row, words);
		adapter.getFilter().filter("");
		listView.setAdapter(adapter);
		waitView = (TextView) findViewById(R.id.tvWait);
	    listView.setClickable(true);
	    listView.setFocusable(true);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view, int selected_position, long id) {
			       WordsListAdapter listAdapter = (WordsListAdapter)listView.getAdapter();
			       // Reads rows from whatever adapter is current, since each finished search
			       // installs a new adapter.
			       words = listAdapter.GetData();
				   listAdapter.selected_position = selected_position;
			       view.setSelected(true);
			       int wordId = words.get(selected_position).Id;
			       // Only ids of 0 or more open the description screen.
			       if (wordId >= 0){
			    	  Intent descriptionIntent=new Intent(getApplicationContext(),KeyWordDescription.class);
					  descriptionIntent.putExtra("Id", wordId);
					  descriptionIntent.putExtra("FromLocalDB", offline);
	 				  startActivity(descriptionIntent);
			       }
			}
	    });
		ratingLayout = (LinearLayout) findViewById(R.id.linerRating);
		if (ratingLayout != null) {
			ratingLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Without a network a toast is shown instead of the link, and any
						// exception is swallowed.
						boolean isConnected = Utils.isNetworkAvailable(context);
						if (isConnected) {
							startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse(Utils.mApplicationPaath)));
						} else {
							Toast.makeText(getBaseContext(), "Can't Connect to the Internet !!!", Toast.LENGTH_LONG).show();
						}

					} catch (Exception e) {
					}
				}
			});
		}
		mInputSearch = (EditText) findViewById(R.id.inputSearch);
		mInputSearch.addTextChangedListener(new TextWatcher() {
			// These watcher fields persist across edits so the next edit can cancel the previous
			// scheduled runnable and running task.
			DownloadKeyWords searchTask;
			 Runnable pendingSearch;
			@Override
			 public void afterTextChanged(Editable s) {
				
			 }
			@Override
			 public void beforeTextChanged(CharSequence s, int start,int count, int after) { 
			 }
			@Override
			 public void onTextChanged(final CharSequence s, int start, int before, int count) {
				 
				    
				    // Searching is blocked without a network only in online mode; offline mode
				    // uses the local database.
				    if (!offline && !Utils.isNetworkAvailable(context)) {
						Toast.makeText(getBaseContext(), "Can't Connect to the Internet !!!", Toast.LENGTH_LONG).show();
						return;
				    }
					// Removing the earlier runnable is what debounces input. For example, typing
					// "abc" quickly posts three runnables, but only the one from the last edit
					// survives and runs after 500 ms.
					if ( pendingSearch != null ) {
			            handler.removeCallbacks(pendingSearch);
			        }
			        if (searchTask != null) {
			            // A cancelled task skips its onPostExecute, so an older, slower result
			            // cannot overwrite a newer list.
			            searchTask.cancel(true);
			        }
			        pendingSearch = new Runnable() {
			            public void run() {
			                searchTask = new DownloadKeyWords(MainActivity.this,
			                		listView,s.toString(),waitView,offline);
			                searchTask.execute();
			            }
			        };
			        handler.postDelayed(pendingSearch, 500); 
			}
		});
		
		
	    // Sets up the shared DatabaseHandler for the platform database path before the check below
	    // inspects that same path.
	    DatabaseHandler.getInstance(context,DataPath.getDbPath(context),true);
	    // offline is true only when the check passes; the status is then also recorded through
	    // Utils.
	    offline = DatabaseHandler.checkDataBase(DataPath.getDbPath(context));
	    if (offline){
	        Utils.setOfflineStatus("ISOFFLINE",getApplicationContext());
	    }
	    // Ad loading errors are swallowed so the screen works without the banner.
	    try{
		AdView av = (AdView)findViewById(R.id.adview);
		AdRequest adRequest = new AdRequest.Builder().build();
		av.loadAd(adRequest);
	    }catch(Exception ex){
	    	
	    }
	}

 	 /**
 	  * Only calls super; nothing is refreshed when returning from the description screen.
 	  */
 	 @Override
	public void onResume() {
	        super.onResume();
	 };

}
