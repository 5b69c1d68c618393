/*
 * Static helpers for the app: calls to a REST web service that answers in JSON, local database
 * lookups through DatabaseHandler, network checks, and small text, date, distance and bitmap
 * utilities. The remote calls GetKeyWords, GetOptionValue and GetWordDescription all go through
 * GetRestWebServiceResult, which checks for a network, encodes the argument into the URL path,
 * fetches JSON with requestWebService, and returns null on any failure. Each caller then reads the
 * "<ServiceName>Result" member and turns null into its own null result. The offline status is a
 * single string kept in shared preferences.
 */
package com.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.database.DataPath;
import com.database.DatabaseHandler;
import com.pelvatix.dmt.DmtWord;
import com.pelvatix.dmt.DmtWord_Keywords;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
	public static String mApplicationPaath="market://details?id=com.pelvatix.dmt";
	/**
	 * Base address; GetRestWebServiceResult appends the lowercased service name and the encoded
	 * argument.
	 */
	public static String mWebServicePath="http://service.example/mysql_dmt_rest1/dmt.svc/";
		
	public static String ConcatVishours(String aHours1, String aHours2){
		String result = "";
		
		if (nz(aHours1) != "")
			result = nz(aHours1);
		
		if (nz(aHours2) != ""){
			
			if (result != "")
				result += nz(aHours2);
			else
				result = nz(aHours2);
		}
			
		return result;
	}

	
	public static float DistanceBetweenPoints(double lat_a, 
											  double lng_a, 
											  double lat_b, 
											  double lng_b) {
		
	    Location locationA = new Location("gps");
	    Location locationB = new Location("gps");
	    
	    locationA.setLatitude(lat_a);
	    locationA.setLongitude(lng_a);
	    locationB.setLatitude(lat_b);
	    locationB.setLongitude(lng_b);
	    
	    // distanceTo gives meters; 12345 m becomes 12345/1000*10 = 123.45, rounded to 123, then
	    // divided by 10 to give 12.3 km.
	    float distance = locationA.distanceTo(locationB) ;
	    
	    //distance in km <1 decimal digit
    	distance = Math.round(distance/1000 * 10) / 10f;
	    
	    return distance;
	}
	
	public static ArrayList<DmtWord_Keywords> GetKeyWords(String aKeysToSearch, Context aContext){
		ArrayList<DmtWord_Keywords> result = null; 

		// A null return here means no network, a failed request or a null "GetKeyWordsResult"
		// member.
		JSONObject objGetKeyWords = GetRestWebServiceResult(aContext, "GetKeyWords", aKeysToSearch);
		
		if (objGetKeyWords==null)
			return null;
		
		result = new ArrayList<DmtWord_Keywords>();
		
		try {
			// A JSON error part way through keeps the rows added so far, so the list may be
			// partial or empty, but it is never null past this point.
			JSONArray arrGetKeyWords = objGetKeyWords.getJSONArray("GetKeyWordsResult");

			for (int i = 0; i <arrGetKeyWords.length(); i++) {
				JSONObject e = arrGetKeyWords.getJSONObject(i);
				DmtWord_Keywords lWordKeyword = new DmtWord_Keywords(e.getInt("Id"), e.getString("KeyWord"));

				result.add(lWordKeyword);
			}

		} catch (JSONException e)
		{
		} 

		return result;
	}

	public static ArrayList<DmtWord_Keywords> GetKeyWordsFromLocalDB(String aKeysToSearch, Context aContext){

		ArrayList<DmtWord_Keywords> WordsKeywords = new ArrayList<DmtWord_Keywords>();
		
		DatabaseHandler mDatabaseHandler = DatabaseHandler.getInstance(aContext, DataPath.getDbPath(aContext), true);
		WordsKeywords=mDatabaseHandler.getWords(aKeysToSearch);
		
		return WordsKeywords;
	}

	public static String GetOptionValue(Context aContext){
		String result = "";

		// The service is called with an empty argument, so the URL ends in "getoptionvalue/".
		JSONObject objGetGetOptionValue = GetRestWebServiceResult(aContext, "GetOptionValue", "");
		
		if (objGetGetOptionValue==null)
			return null;
		
		try {
			// Returns "" if the member cannot be read as a string, and null only when the service
			// call itself failed.
			result = objGetGetOptionValue.getString("GetOptionValueResult");
		} catch (JSONException e)
		{
		} 

		return result;
	}
	
	public static String GetPharmaciesFileName(Date aDate, String aIsCoffeeIncluded){
		
		Calendar c = Calendar.getInstance(); 
		c.setTime(aDate); 
		
		// Day and month are written without zero padding; the month gets 1 added because
		// Calendar.MONTH counts from 0.
		String result = "Data_" + String.valueOf(c.get(Calendar.DATE)) + "_" + String.valueOf(c.get(Calendar.MONTH)+1) + "_" + String.valueOf(c.get(Calendar.YEAR)) + "_" + aIsCoffeeIncluded + ".xml";
		
		return result;
	}

	
	public static Date GetPharmacyDate(){
		
		Calendar c = Calendar.getInstance(); 
		int lHour = c.get(Calendar.HOUR_OF_DAY);
		
		Date result = new Date();
		
		// Before 08:00 the date is moved back one day, so a call at 03:00 gives the previous day
		// at 03:00; from 08:00 on it is the current time.
		if (lHour>=0 && lHour<8){
			c.add(Calendar.DATE, -1);
			result = c.getTime(); 
		}
		
		
		return result;
	}
	

public static JSONObject GetRestWebServiceResult(Context aContext, String aWebServiceName, String aParameters){
		
		JSONObject objResult = null;
		try{		
			boolean lIsNetworkAvailable = isNetworkAvailable(aContext);
			
			if (!lIsNetworkAvailable)
				return null;
			
			if(lIsNetworkAvailable){
				String URL = mWebServicePath + aWebServiceName.toLowerCase();

				// Dots, ampersands and slashes are replaced by marker words before encoding, so
				// they cannot act as path or query separators; "a.b c" becomes "aZDOTZb c".
				aParameters= aParameters.trim().replace(".", "ZDOTZ");
				aParameters= aParameters.trim().replace("&", "ZAMPERSANDZ");
				aParameters= aParameters.trim().replace("/", "ZSLASHZ");
				aParameters= aParameters.trim().replace("\\", "ZBACKSLASHZ");
				
				// URLEncoder encodes spaces as "+", so each one is turned into "%20" for a path
				// segment; "aZDOTZb c" ends as "aZDOTZb%20c".
				aParameters = URLEncoder.encode(aParameters, "UTF-8");
				aParameters  = aParameters .replace("+", "%20");
				
				// Applied to the encoded text: anything longer than 50 characters is cut to its
				// first 49, less a "%XY" escape that the cut splits.
				if (aParameters.length()>50) {
					aParameters = aParameters.substring(0, 49);
					int escape = aParameters.lastIndexOf('%');
					// A '%' at index 47 or 48 starts an escape that needs indexes up to 49 or 50,
					// past the 49 characters kept, so the text is cut at that '%'; one at 46 still
					// fits whole.
					if (escape > 46)
						aParameters = aParameters.substring(0, escape);
				}
				
				URL=URL+ "/" + aParameters;
				
				objResult =  requestWebService(URL);
				
			}else{
				return null;
			}
			
       
			

			if (objResult == null)
				return null;
			

			// The result member is looked up using the service name's original case, while the URL
			// uses it lowercased.
			if ( objResult.isNull(aWebServiceName + "Result"))
				return null;

		}catch (Exception e){
			return null;
		}
        
		return objResult;
	}
		
	public static DmtWord GetWordDescription(int aWordID, Context aContext){
		JSONObject objGetWordDescription = GetRestWebServiceResult(aContext, "GetWordDescription", String.valueOf(aWordID));

		if (objGetWordDescription==null)
			return null;

		DmtWord result = new DmtWord();
		
		try {
			// The three fields come from the same nested object; a JSON error leaves the later
			// fields at their defaults and still returns the object.
			result.Description = objGetWordDescription.getJSONObject("GetWordDescriptionResult").getString("Description");
			result.KeyWord = objGetWordDescription.getJSONObject("GetWordDescriptionResult").getString("KeyWord");
			result.Id = Integer.valueOf(objGetWordDescription.getJSONObject("GetWordDescriptionResult").getString("Id"));
		} catch (JSONException e) {
		} 	
		
		return result;
	}
	

	public static DmtWord GetWordDescriptionFromLocalDB(int aWordID, Context aContext){
		
		DatabaseHandler mDatabaseHandler = DatabaseHandler.getInstance(aContext, DataPath.getDbPath(aContext), true);
		DmtWord result = mDatabaseHandler.getWordDescription(aWordID);
		
		return result;
	}
	
	
	public static String GetWordsCount(Context aContext){
		// Returns a fixed string; no context, database or network is used.
		return "12000";
	}
		
	private static void disableConnectionReuseIfNecessary() {
	}
	
	public static boolean haveNetworkConnection(Context aContext) {
	    boolean haveConnectedWifi = false;
	    boolean haveConnectedMobile = false;

	    ConnectivityManager cm = (ConnectivityManager) aContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo[] netInfo = cm.getAllNetworkInfo();
	    // True if any network of type WIFI or MOBILE is connected; other types are ignored.
	    for (NetworkInfo ni : netInfo) {
	        if (ni.getTypeName().equalsIgnoreCase("WIFI")){
	        	if (ni.isConnected()){
	        		haveConnectedWifi = true;
	            }
	        }
	        if (ni.getTypeName().equalsIgnoreCase("MOBILE")){
	        	
	            if (ni.isConnected()){
	            	haveConnectedMobile = true;
	            }
	        }
	    }
	    return haveConnectedWifi || haveConnectedMobile;
	}
	
	public static boolean isNetworkAvailable(Context aContext) {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) aContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // Checks only that the system reports an active network, not whether it is connected.
	    return activeNetworkInfo != null;
	}
	
	public static String nz(String aText){
		if (aText == null)
			return "";

		// Removes every space, so "  " gives "" just as null does.
		aText = aText.replace(" ", "");
		
		return aText;
	}
	
	public static JSONObject requestWebService(String ServiceUrl) {
        HttpURLConnection urlConnection = null;
        
        try {
            // create connection
            urlConnection = (HttpURLConnection) new URL(ServiceUrl).openConnection();
            // Connect and read each time out after 10 seconds; a timeout ends in the null return.
            urlConnection.setConnectTimeout(10000);
	        urlConnection.setReadTimeout(10000);

            // Reads the status code before the body is opened; the body read throws IOException
            // for error statuses, which gives null.
            urlConnection.getResponseCode();
            
            InputStream in = new BufferedInputStream(urlConnection.getInputStream());
            
            // The whole body must be one JSON object; a JSON array or plain text gives a
            // JSONException and null.
            JSONObject data = new JSONObject(getResponseText(in));
            
            return data;
        
        } catch (MalformedURLException e) {
       
        } catch (SocketTimeoutException e) {
        
        } catch (IOException e) {
        	e.getMessage();
		} catch (JSONException je) {
			
		} finally {
           // The connection is released on success and on each caught failure.
           if (urlConnection!=null)
        	   urlConnection.disconnect();
        }
		return null;
       
    }
	
	
	private static String getResponseText(InputStream inStream) {
        // The "\A" delimiter matches only at the start of input, so next() returns the entire
        // stream as one token.
        return new Scanner(inStream).useDelimiter("\\A").next();
    }	
		
	public static Bitmap getRoundedCornerBitmap(Bitmap mainBitmap){
		
		Bitmap output = Bitmap.createBitmap(mainBitmap.getWidth(), 
	            mainBitmap.getHeight(), Bitmap.Config.ARGB_8888);
	        Canvas canvas = new Canvas(output);
	      
	        // Only the alpha of this color counts; the visible pixels come from mainBitmap through
	        // the SRC_IN mode below.
	        final int color = 0xff424242;
	        final Paint paint = new Paint();
	        final Rect rect = new Rect(0, 0, mainBitmap.getWidth(), mainBitmap.getHeight());
	        final RectF rectF = new RectF(rect);
	        final float roundPx = 24;
	      
	        paint.setAntiAlias(true);
	        // Clears the new bitmap to fully transparent before the mask is drawn.
	        canvas.drawARGB(0, 0, 0, 0);
	        paint.setColor(color);
	        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
	      
	        // SRC_IN keeps source pixels only where the rounded rectangle was drawn, so the
	        // 24-pixel corners stay transparent.
	        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	        canvas.drawBitmap(mainBitmap, rect, rect, paint);
	        
	        return output;
		
	}
	
	public static String getDate(long milliSeconds, String dateFormat)
	    {
	        // Create a DateFormatter object for displaying date in specified format.
	        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

	        // Create a calendar object that will convert the date and time value in milliseconds to date. 
	         Calendar calendar = Calendar.getInstance();
	         // The pattern is applied in the device's default time zone and locale.
	         calendar.setTimeInMillis(milliSeconds);
	         return formatter.format(calendar.getTime());
	   }
	
	/**
	 * "0" is treated as "08:00". Accepts "H:MM" or "HH:MM", e.g. "9:30" -> {9, 30}. Text with no
	 * colon at either place, however short, gives null. A parse failure after the colon check
	 * leaves the remaining parts at 0.
	 */
	public static int[] SplitTime(String aText){
		
		if (aText == null)
			return null;
		
		if (aText.equals("0"))
			aText = "08:00";
		
		int[] result = new int[] {0, 0};
	
		int iColPos;
		try {
			if (aText.charAt(1) == ':')
				iColPos=1;
			else
				if (aText.charAt(2) == ':')
					iColPos=2;
				else
					return null;
			
			// For "10:05" the colon is at index 2, so hours parse from "10" and minutes from "05",
			// giving {10, 5}.
			result[0] = Integer.valueOf(aText.substring(0, iColPos));
			result[1] = Integer.valueOf(aText.substring(iColPos + 1, aText.length()));
		} catch (IndexOutOfBoundsException e) {
			return null;
		} catch (Exception e) {
		}

		return result;
	}
	
	
	public static String ReadTextFile(String aFileName){
		StringBuilder text = new StringBuilder();
	
		File file = new File(aFileName);

		// A missing file gives "", the same as an empty one.
		if (!file.exists())
			return "";

    	try (BufferedReader br = new BufferedReader(new FileReader(file))) {
    	    String line;

    	    while ((line = br.readLine()) != null) {
    	        // A newline is appended after every line, the last one too, so a file "a" with no
    	        // final newline reads back as "a\n".
    	        text.append(line);
    	        text.append('\n');
    	    }
    	} catch (IOException e) {
    	}
		
		return text.toString();
	}
		
	@SuppressWarnings(
			{
		     "rawtypes", 
		     "unchecked"
		    }
			 )
	public static JSONObject getCategories(Context context) {
		
		// Returns null for every context.
		return null;
	}

	public static String getOfflineStatus(Context aContext){
		String result = "";

		// Mode 0 is private to the app; get and set share the file "OFFLINESTATUS" and key
		// "STATUS", and "" means nothing has been stored yet.
		SharedPreferences sharedPreferences = aContext.getSharedPreferences("OFFLINESTATUS", 0);
		result = sharedPreferences.getString("STATUS", "");
	
		return result;
	}

	public static void setOfflineStatus(String aStatus, Context aContext){

		SharedPreferences sharedPreferences = aContext.getSharedPreferences("OFFLINESTATUS", 0);
		// commit writes synchronously, so a following getOfflineStatus sees the new value.
		sharedPreferences.edit().putString("STATUS", aStatus).commit();
	}
}
