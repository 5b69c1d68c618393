/*
 * Shows one word's full description. onCreate reads the word id and a local-database flag from the
 * launching intent, wires the back button and requests an ad banner. It then starts
 * DownloadWordDescription, which shows a progress dialog and fetches the word locally or remotely.
 * Once the word arrives, the task fills the keyword and description views, decoding the
 * description when it came from the local database. When nothing is found, it shows a toast
 * instead.
 */
package com.pelvatix.dmt;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.utils.Utils;

import java.io.UnsupportedEncodingException;

public class KeyWordDescription extends Activity {
	
	int wordId ;
	Context context ;
	boolean fromLocalDb;
 /**
  * Declared as an inner class so it can read wordId, context and fromLocalDb and call findViewById
  * on the enclosing activity.
  */
 public class DownloadWordDescription extends AsyncTask<Void, Void, DmtWord>{
		/**
		 * Owned by the activity rather than the base context, since a dialog needs an activity
		 * window to show.
		 */
		private ProgressDialog dialog = new ProgressDialog(KeyWordDescription.this);
		
		 protected DmtWord doInBackground(Void... avoid) {
		 try {
	       return (fromLocalDb) ? Utils.GetWordDescriptionFromLocalDB(wordId,context) :  Utils.GetWordDescription(wordId,context);
	     } catch ( Throwable ex ) {
	       // Any failure yields null, which ends in the not-found toast.
	       return null;
	     }
	 }

	 @Override
	 protected void onPreExecute() {
			dialog.setMessage("Please wait..");
			dialog.show();
	 	}

	 @Override
	 protected void onPostExecute( DmtWord word ) {
	     
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	     if ( word != null ) {
				((TextView)(findViewById(R.id.tvKeyWord))).setText(word.KeyWord);
				TextView tv = ((TextView)(findViewById(R.id.tvKeyWordDescription)));
				String desc = "";
				try {
					// local database descriptions are XOR-encoded
					desc = (fromLocalDb) ? decode(word.Description.getBytes("UTF-8"),10) :  word.Description;
					tv.setText(desc);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
	     } else {
				Toast.makeText(context, "Not found !!!", Toast.LENGTH_LONG).show();
	     }
	}	
}
    
    /**
     * XORs each byte with the key and builds a string with the platform default charset. For
     * example, byte 0x41 with key 10 becomes 0x4B.
     */
    public  String decode(byte[] in, int key) {
        byte[] out = new byte[in.length];       
        for (int i = 0; i < in.length; i++) {           
            out[i] = (byte) (in[i] ^ key);
        }    
        return new String(out);
    }    
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Remove title bar       
		setContentView(R.layout.keyworddescription);
		context = getBaseContext();
		Intent in = getIntent();
		// A missing Id extra defaults to 0, and a missing FromLocalDB extra defaults to false,
		// which means a remote lookup.
		wordId = in.getIntExtra("Id", 0);
		fromLocalDb = in.getBooleanExtra("FromLocalDB", false);
		btnBack = (ImageButton) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	    // Ad loading errors are swallowed so the screen still works without the banner.
	    try{
		AdView av = (AdView)findViewById(R.id.adview);
		AdRequest adRequest = new AdRequest.Builder().build();
		av.loadAd(adRequest);
	    }catch(Exception ex){
	    	
	    }
		// Started last, after the extras and views it depends on are ready.
		new DownloadWordDescription().execute();
	}
	/**
	 * Assigned in onCreate; Java allows a field to be declared after the methods that use it.
	 */
	ImageButton btnBack = null;
}
