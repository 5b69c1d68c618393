/*
 * Shows a portrait splash screen with no title bar, then hands over to MainActivity after a fixed
 * delay. While the delay runs, a background task fetches a word count through Utils and, if one
 * arrives, writes it into the layout's tvWordsCount view. The count task and the delayed hand-over
 * start together in onCreate and do not wait for each other.
 */
package com.pelvatix.dmt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import com.utils.Utils;

public class SplashActivity extends Activity {
    private final int SPLASH_DISPLAY_LENGHT = 3000; //3seconds
    Context context;
    
    @Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splashscreen);
        
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
        
        // Kept in a field so DownloadWordsCount can read it on its worker thread.
        context=getApplicationContext();
        
        new DownloadWordsCount().execute();
       
        // The Runnable runs on the main thread once SPLASH_DISPLAY_LENGHT ms have passed; finish()
        // takes the splash off the back stack, so Back from MainActivity does not come here.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
            	
                /* Create an Intent that will start the main activity. */
                Intent mainIntent = new Intent(SplashActivity.this,MainActivity.class);
                
                SplashActivity.this.startActivity(mainIntent);
                SplashActivity.this.finish();
            }
        }, SPLASH_DISPLAY_LENGHT);
    }
     
    public class DownloadWordsCount extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(Void... arg0) {
			// Any failure, including an Error, becomes null, and showWordsCount leaves the text
			// view as it is for null.
			try {
				return Utils.GetWordsCount(context);
	
			} catch (Throwable t) {
				return null;
			}
		}

		protected void onPostExecute(String result) {
			showWordsCount(result);
		}
		
		protected void showWordsCount(String aWordsCount) {
			if (aWordsCount != null){
				// Calls the enclosing activity's findViewById, so the view comes from the
				// splashscreen layout.
				TextView txtWordsCount = (TextView) findViewById(R.id.tvWordsCount);
				txtWordsCount.setText(aWordsCount + " Terms & Abbreviations.");
			}
		}
     }
    
}
