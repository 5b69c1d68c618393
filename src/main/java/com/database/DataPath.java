/*
 * Resolves folders and files for the app's database, export, import and input data. External
 * storage counts as usable only when it is mounted and has at least 1000 bytes free. When it is
 * usable, paths go under a testDB folder on it; otherwise they go under the app's private data
 * directory. Directory getters create their folder when it is missing. getDbDir caches its first
 * answer in a static field, while the export and import getters decide again on every call.
 */
package com.database;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class DataPath {
/**
 * Last value returned by getAppDir.
 */
static private String m_appdir = "";
/**
 * Cached database folder, empty until the first getDbDir call chooses a location.
 */
static private String m_dbdir = "";


   static public boolean externalStorageExists(){
         String state = Environment.getExternalStorageState();
         if (!Environment.MEDIA_MOUNTED.equals(state)) return false;
         StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());

         // Both counts are ints, so they are widened to double before multiplying to keep large
         // volumes from overflowing.
         double sdAvailSize = (double)stat.getAvailableBlocks()*(double)stat.getBlockSize();
         if(sdAvailSize < 1000){
        	 return false;
         }
         return true;
   }
   static public String getAppDir(Context mContext){
	   m_appdir = mContext.getApplicationInfo().dataDir;
	   return mContext.getApplicationInfo().dataDir;
   }

    /**
     * Chooses once between the external testDB/Database folder and the private Database folder.
     * After that first call it returns the cached path without checking storage again.
     */
    static public String getDbDir(Context mContext){
          if (m_dbdir == ""){
              m_dbdir = ((externalStorageExists()) ? Environment.getExternalStorageDirectory() + "/testDB/Database" :  getAppDir(mContext) + "/Database");
              File fl = new File(m_dbdir);
              if (!fl.exists())
                 fl.mkdirs();
          }
          return m_dbdir;
   }
    /**
     * Unlike getDbDir, this asks the platform for the path of the file named by
     * DatabaseHandler.getDBName, so external storage plays no part.
     */
    static public String getDbPath(Context mContext){
        return mContext.getDatabasePath(DatabaseHandler.getDBName()).getAbsolutePath();
    }
    static public String getExportDir(Context mContext){
          String dir  = "";
         if (externalStorageExists()){
            dir =  Environment.getExternalStorageDirectory() + "/testDB/Export";
         }else{
            dir = getAppDir(mContext) + "/Export";
         }
         File fl = new File(dir);
         if (!fl.exists())
            fl.mkdirs();
         return dir;
   }

    /**
     * Falls back to the private data directory when getSdAppDir returns empty. Unlike the other
     * getters, the result ends with a slash, e.g. dataDir + "/Import/".
     */
    static public String getImportDir(Context mContext){
        String sdDir = getSdAppDir(mContext);
        String dir  = (sdDir.isEmpty() ? getAppDir(mContext) : sdDir) + "/Import/";
        File fl = new File(dir);
        if (!fl.exists())
            fl.mkdirs();
        return dir;
    }

    /**
     * A file of that name in the external app folder takes priority over the bundled asset of the
     * same name. I/O errors are printed and give null, so callers must check the result.
     */
    static public InputStream  getInputFile(Context mContext,String filename){
      InputStream inputStream = null;
        try {
            String filePath = getSdAppDir(mContext) + "/" + filename;
            File f = new File(filePath);
            if (f.exists()){
               return new FileInputStream(f);
            }else{
                inputStream = mContext.getAssets().open(filename);
            }
        }
        catch (FileNotFoundException e) { e.printStackTrace(); }
        catch (IOException e) { e.printStackTrace(); }
        return inputStream;
    }

    /**
     * Returns an empty string when external storage is not usable; getImportDir uses that as its
     * signal to fall back.
     */
    static public String getSdAppDir(Context mContext){
         return  ((externalStorageExists()) ? Environment.getExternalStorageDirectory() + "/testDB" :  "");
   }
}
