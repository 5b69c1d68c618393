package com.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.database.datastructures.CommonTable;
import com.database.datastructures.Genera;
import com.database.datastructures.IntFieldValue;
import com.database.datastructures.Lotcodes;
import com.database.datastructures.Product;
import com.database.datastructures.StringFieldValue;
import com.database.datastructures.User;
import com.encryption.Crypto;
import com.encryption.KeyManager;
import com.pelvatix.dmt.DmtWord;
import com.pelvatix.dmt.DmtWord_Keywords;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseHandler extends SQLiteOpenHelper {

	// By default, use source database on each version upgrade
	private static boolean mbRefreshDatabaseOnUpgrade = true;
	
	// Database Version
    private static final int DATABASE_VERSION = 48;

    // Database Name    
    private static String DATABASE_NAME = "dmt.db";
    // Database Path
    private static String DATABASE_PATH = "";
    
    // Application context
    private static Context mContext;
    
    // DatabaseHandler instance
    private static DatabaseHandler sInstance;
    
    /*****************************************************
    	###################################
    	# D A T A B A S E   C L A S S E S #
    	###################################
    /*****************************************************/
    /*****************************************************
    	#       c l a s s   s t a t i c   m e t h o d s    #
    /*****************************************************/
    /*
    ** Method:    checkDataBase
    **
    ** Purpose:   Check if the database exist
    **
    ** Parameters: path : path of the database file
    **        
    ** Returns:    true if it exists
    **			   false if it doesn't
    */
    public static boolean checkDataBase(String path){
  	 
        SQLiteDatabase mDatabase = null;
 
        try{
        	mDatabase = SQLiteDatabase.openDatabase(path, null,
        			SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        }
        catch( SQLiteException e ){
        	e.printStackTrace();
        }
        
        if(mDatabase != null){
     
        	mDatabase.close();
     
        }
     
        // True only if the file could be opened read-only; a missing or corrupt file makes
        // openDatabase throw, so the result is false.
        return mDatabase != null;
 
    }
    
    /*
    ** Method:    getFileVersion
    **
    ** Purpose:   Return the version of the database file at the path, read without the helper
    */
    private static int getFileVersion(String path){
    	
        SQLiteDatabase mDatabase = SQLiteDatabase.openDatabase(path, null,
        		SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        int version = mDatabase.getVersion();
        mDatabase.close();
        return version;
        
    }
    
    /*
    ** Method:    copyDataBase
    **
    ** Purpose:   Copy the assets database to application's database
    **
    ** Parameters: None
    **        
    ** Returns:    none
    */
    public static void copyDataBase() throws IOException{
  	 
    	//Open your local db as the input stream
    	InputStream mInputStream = mContext.getAssets().open(DATABASE_NAME);
    
    	// Path to the just created empty db
    	String outFileName = DATABASE_PATH;
    
    	//Open the empty db as the output stream
    	OutputStream mOutputStream = new FileOutputStream(outFileName);
    
    	//transfer bytes from the inputfile to the outputfile
    	byte[] buffer = new byte[1024];
    	int length;
    	// read returns -1 at end of stream, ending the loop. The output file is overwritten from
    	// the start by the FileOutputStream.
    	while ((length = mInputStream.read(buffer))>0){
    		mOutputStream.write(buffer, 0, length);
    	}
    
    	//Close the streams
    	mOutputStream.flush();
    	// The streams are closed only on success; an IOException during the copy leaves both open.
    	mOutputStream.close();
    	mInputStream.close();
 
    }
    
    /*
    ** Method:    copyDataBase
    **
    ** Purpose:   Copy the assets database to the given path
    **
    ** Parameters: outFileName : destination path
    **        
    ** Returns:    none
    */
    private void copyDataBase(String outFileName) throws IOException{
  	 
    	//Open your local db as the input stream
    	InputStream mInputStream = mContext.getAssets().open(DATABASE_NAME);
    
    	//Open the destination as the output stream
    	OutputStream mOutputStream = new FileOutputStream(outFileName);
    
    	//transfer bytes from the inputfile to the outputfile
    	byte[] buffer = new byte[1024];
    	int length;
    	// read returns -1 at end of stream, ending the loop. The destination file is truncated and
    	// rewritten in full.
    	while ((length = mInputStream.read(buffer))>0){
    		mOutputStream.write(buffer, 0, length);
    	}
    
    	//Close the streams
    	mOutputStream.flush();
    	mOutputStream.close();
    	mInputStream.close();
 
    }
    
    /*
    ** Method:    getDBName
    **
    ** Purpose:   Return DATABASE_NAME
    **			   
    ** Parameters: None
    **        
    ** Returns:    DATABASE_NAME
    */
    public static String getDBName(){
    	
    	return DATABASE_NAME;
    	
    }
    
    /*
    ** Method:    getInstance
    **
    ** Purpose:   Singleton method to retrieve the instance of DatabaseHandler
    **
    ** Parameters: Context context
    **        
    ** Returns:    DatabaseHandler sInstance
    */
    public static DatabaseHandler getInstance(Context context, String path, boolean bRefreshDBOnUpdate){
    	
    	// The path is overwritten on every call, even when an instance already exists. The
    	// existing helper, however, keeps the database name it was built with. Later calls that
    	// use DATABASE_PATH (copyDataBase, deleteDatabase) therefore follow the latest path given.
    	DATABASE_PATH = path;
    	if (sInstance == null) {
    		
    		// The refresh flag is fixed only on the first call; later values of bRefreshDBOnUpdate
    		// are ignored.
    		mbRefreshDatabaseOnUpgrade = bRefreshDBOnUpdate;
    		
    		sInstance = new DatabaseHandler(context, DATABASE_PATH);
    		if (mbRefreshDatabaseOnUpgrade) {
    			
    			// The assets copy happens only when no openable database exists at the path, so
    			// existing data is kept on normal startups. A file older than DATABASE_VERSION is
    			// removed here, before the helper opens it, so that it is copied afresh too.
    			if(!checkDataBase(DATABASE_PATH) || getFileVersion(DATABASE_PATH) < DATABASE_VERSION) {
    				mContext.deleteDatabase(DATABASE_PATH);
    				sInstance.createDataBase();
    			}
    		}
    		    		
    		
    	}

        return sInstance;
    	
    }

    /*****************************************************
    	#       c o n s t r u c t o r s   -   m e t h o d s #
    /*****************************************************/
    /*
    ** Constructor:    DatabaseHandler
    **
    ** Purpose:   
    **
    ** Parameters: Context context
    **        
    ** Returns:    None
    */
    private DatabaseHandler(Context context, String databaseName) {
    	
        super(context, databaseName, null, DATABASE_VERSION);
        mContext = context;
        
    }

    // Getting the column names of a table
    public List<String> GetTableColumns(SQLiteDatabase db, String tableName) {
        
    	List<String> columns = null;
    	Cursor ptCursor = getTableCursor(db, tableName + " where 1 = 2");
    	columns = Arrays.asList(ptCursor.getColumnNames());
    	ptCursor.close();
    	return columns;
    	
    }
    
    /*
    ** Method:    GetTableInfo
    **
    ** Purpose:   Return a map containing values for the Table fields
    **
    ** Parameters: tableName
    **        
    ** Returns:    Map<String, String>: HashMap of column's names and data types
    */
    public Map<String, String> GetTableInfo(String tableName){
    	
    	Map<String, String> map = new HashMap<String, String>();
    	
    	  SQLiteDatabase db = this.getReadableDatabase();
          
          String selectQuery = "PRAGMA table_info(" + tableName + ")";
          
          Cursor cursor = db.rawQuery(selectQuery, null);
          
          if (cursor.moveToFirst()) {
              do {
    
            	  map.put(cursor.getString(1), cursor.getString(2));

              } while (cursor.moveToNext());
          }        
          
          // closing connection
          cursor.close();
          // This closes the shared helper database, so any cursor another caller opened through
          // getReadableDatabase becomes unusable.
          db.close();
      	
    	return map;
    	
    }

    /*
     * Method:    createDataBase
     *
     * Purpose:   Create the database and overwrite it with the source database from the assets.
     */
    public void createDataBase() {
   	 //Create the database file, then copy the assets database over it.
        
   	 this.getReadableDatabase().close();
        
        try {
        	
       		// Copy the database
       		copyDataBase();

 			} catch (IOException e) {

 		// A failed copy is turned into an Error, which callers catching Exception will not
 		// intercept.
 		throw new Error("Error copying database");

    	}
    }
    
    /*
     * Method:    setKeyOnce
     *
     * Purpose:   Gives KeyManager a random key and IV on first use; later calls keep them
     */
    private static void setKeyOnce(KeyManager mKm) {
    	
    	if (mKm.getId().length == 0) {
    		SecureRandom random = new SecureRandom();
    		byte[] iv = new byte[16];
    		byte[] id = new byte[32];
    		random.nextBytes(iv);
    		random.nextBytes(id);
    		mKm.setIv(iv);
    		mKm.setId(id);
    	}
    	
    }
    
    /*
     * Method:    cryptProductDescription
     *
     * Purpose:   Encrypting Products' descriptions
     */
    public IntFieldValue cryptProductDescription(Context context, Map<String, String> map) {
    	    	
    	ContentValues values = new ContentValues();
    	KeyManager mKm = new KeyManager(context);
    	setKeyOnce(mKm);
    	Crypto mCrypt = new Crypto(context);
    	
    	// Initialize the return values 
    	IntFieldValue intfieldvalue = new IntFieldValue(0, -1, "");
    	
    	//Get writeable database and assign it to db
        SQLiteDatabase db = this.getWritableDatabase();
        
        Cursor cursor = null;
        
        // All rows change together, or none does when an error stops the loop.
        db.beginTransaction();
        try {
            
            String sql = "select PRD_Barcode, PRD_Description from Products";
            cursor = db.rawQuery(sql, null); 
                        
            //If Cursor returned is valid
            if (cursor.moveToFirst()) {
                do {
                	
                	values.clear();

                	// The result of this call is discarded; only the encrypt call below writes to
                	// the row.
                	mCrypt.armorEncrypt(cursor.getString(1).getBytes());
                	
                	byte[] description = null;
                	try{
                		// A description stored as text is encrypted from its bytes. If getString
                		// fails, for example on a blob value, the raw blob is encrypted instead.
                		description = mCrypt.encrypt(cursor.getString(1).getBytes());
                	}         
                	catch (Exception e){
                		description = mCrypt.encrypt(cursor.getBlob(1));
                	}
                	// The description column then holds a blob rather than text. Each row is
                	// updated while the select cursor is still open on the same table.
                	values.put("PRD_Description", description);
                    String[] whereArgs = {cursor.getString(0)};
                	db.update("Products",                                                
                            values,
                            "PRD_Barcode = ?",
                            whereArgs);
                    
                } while (cursor.moveToNext());
                
            }
            db.setTransactionSuccessful();
            intfieldvalue._result = 1;
                
        } catch (SQLException e) {
            // An error leaves _result at -1 with its message, and no row changed.
            intfieldvalue._message = e.getMessage();
        } catch (Exception e) {
        	intfieldvalue._message = e.getMessage();
		} finally {
            
            //Check if the Cursor is valid
            if (cursor != null) {
                cursor.close(); //cursor.close() to release from memory
            }
            
            db.endTransaction();
            //Close the database.
            if (db != null) {
                db.close();
            }
        }
        return intfieldvalue;
        
	}

    /*
     * Method:    decryptProductDescription
     *
     * Purpose:   Decrypting Products' descriptions
     */
    public IntFieldValue decryptProductDescription(Context context) {
    	    	
    	ContentValues values = new ContentValues();
    	KeyManager mKm = new KeyManager(context);
    	setKeyOnce(mKm);
    	Crypto mCrypt = new Crypto(context);
    	
    	// Initialize the return values 
    	IntFieldValue intfieldvalue = new IntFieldValue(0, -1, "");
    	
    	//Get writeable database and assign it to db
        SQLiteDatabase db = this.getWritableDatabase();
        
        Cursor cursor = null;
        
        try {
            
            String sql = "select PRD_Barcode, PRD_Description from Products";
            cursor = db.rawQuery(sql, null); 
                        
            //If Cursor returned is valid
            if (cursor.moveToFirst()) {
                do {
                	
                	values.clear();

                	byte[] decriptedText = null;
                	try{
                		decriptedText = mCrypt.decrypt(cursor.getString(1).getBytes());
                	}
                	catch (Exception e){
                		decriptedText = mCrypt.decrypt(cursor.getBlob(1));
                	}
                	// The decrypted bytes are turned into text with the platform default charset
                	// before being written back.
                	values.put("PRD_Description", new String(decriptedText));
                    String[] whereArgs = {cursor.getString(0)};
                	db.update("Products",                                                
                            values,
                            "PRD_Barcode = ?",
                            whereArgs);
                    
                } while (cursor.moveToNext());
                
            }
                
        } catch (SQLException e) {
            e.getMessage();
        } catch (Exception e) {
        	e.getMessage();
		} finally {
            
            //Check if the Cursor is valid
            if (cursor != null) {
                cursor.close(); //cursor.close() to release from memory
            }
            
            //Close the database.
            if (db != null) {
                db.close();
            }
        }
        return intfieldvalue;
        
	}

    /*
     * Method:    deleteCommon
     *
     * Purpose:   Delete common record
     */
    public IntFieldValue deleteCommon(String table, String id) {
    	
    	long returnValue = -1;
    	
    	// Initialize the return values 
    	IntFieldValue intfieldvalue = new IntFieldValue(0, -1, "");
    	
    	//Get writeable database and assign it to db
        SQLiteDatabase db = this.getWritableDatabase();

        //Try for deleting the record from the table.
        try {
            
        	String whereArgs[] = { id };
        	// The returned value is the number of rows deleted, so 0 still gives _result 1 when no
        	// row had that id.
        	returnValue = db.delete(table, "id = ?", whereArgs);
        	intfieldvalue._result = 1;
        	intfieldvalue._value = returnValue;
        	
        } catch (SQLException e) {
        	
            intfieldvalue._result = -1;
            intfieldvalue._message = e.getMessage();            
            
        } catch (Exception e) {
        	
        	intfieldvalue._result = -1;
            intfieldvalue._message = e.getMessage();       
            
		} finally {
            
            if (db != null) {
                db.close();
            }
        }
        
        return intfieldvalue;
        
    }
     
    /*
     * Method:    deleteDatabase
     *
     * Purpose:   Delete the database
     */
    public boolean deleteDatabase() {

    	// Close the db
    	this.getReadableDatabase().close();
    	
    	// Context.deleteDatabase also removes the journal files that belong to the database.
    	return mContext.deleteDatabase(DATABASE_PATH);
    }
    
    /*
     * Method:    deleteTable
     *
     * Purpose:   Delete all records from the table tableName
     *
     * Parameters: tableName : Name of the table
     * 
     * Returns: -1 => Error
     *          0 < no of rows deleted
     */
    public long deleteTable(String tableName) {
        
        long result = -1;
        
        SQLiteDatabase db = this.getWritableDatabase();
        
        try {
            
            // An empty where clause removes every row; result is then the number of rows deleted.
            // It stays -1 if the delete throws.
            result = db.delete(tableName, "", null);
            
        } catch (Exception e) {
            
        } finally {
            
            if (db != null) {
                db.close();
            }
        }
        
        return result;
        
    }
     
    public IntFieldValue getCommonQuantity(boolean justSum, String table, String storeCode, String barcode, String lotNumber, String usrId)
    {
        
        String sql;
        Cursor cursor = null;
        SQLiteDatabase db = null;
        IntFieldValue	intfieldvalue;
        
        intfieldvalue = new IntFieldValue(0l, 0, "");
        
        try {
            
        	// With justSum, an aggregate always returns one row, so _result becomes 1 even when
        	// nothing matches. The sum is then NULL, and getInt reads it as 0. Without justSum,
        	// only the first matching row's qtty is returned.
        	if(justSum) sql = "select sum(qtty)"; else sql = " select qtty";        	
            // The table name is concatenated into the SQL, while the key values go in as bind
            // arguments.
            sql = sql + " from "+ table;
            sql = sql + " where  storecode = ? and  barcode = ? and lotnumber = ? and  usr_id = ?";
            
            db = this.getReadableDatabase();
            
            cursor = db.rawQuery(sql, new String[] {
                    storeCode, 
                    barcode,
                    lotNumber,
                    usrId
            });
    
            //If Cursor returned is valid
            if (cursor.moveToFirst()) {
                                                    	
            	//Load the first row's quantity
                intfieldvalue._value = cursor.getInt(0);
                // _result stays 0 when no row matched (non-sum mode), and is -1 on an SQL error.
                intfieldvalue._result = 1;
                    
            }
            
        } catch (SQLException e) {

            intfieldvalue._result = -1;
            intfieldvalue._message = e.getMessage();
            
        } finally {
            
            if (cursor != null) {
                cursor.close(); //cursor.close() to release from memory
            }
            
            if (db != null) {
                db.close();
            }
        }
        
        return intfieldvalue;
        
    }
            
    public ArrayList<CommonTable> getCommonTableData(String tableName){

        ArrayList<CommonTable> commonTable = new ArrayList<CommonTable>();
        
        SQLiteDatabase db = this.getReadableDatabase();
        
        String sql = "select id, storecode, barcode, lotnumber, cdate, prodcode, qtty, qtty_scans, usr_id "; 
        sql = sql + " from "+ tableName;
        
        Cursor cursor = null;
        try {
            
            cursor = db.rawQuery(sql, null);
            
            //If Cursor returned is valid
            if (cursor.moveToFirst()) {
                do {
                    
                	//Load each row data into the CommonTable object
                    commonTable.add(new CommonTable(cursor.getLong(0),
                        cursor.getString(1), 
                        cursor.getString(2),
                        cursor.getString(3),
                    	cursor.getString(4),
                    	cursor.getString(5),
                    	cursor.getLong(6),
                    	cursor.getLong(7),
                    	cursor.getString(8)));
                    
                } while (cursor.moveToNext());
            }
            
        } catch (SQLException e) {
            
        } catch (Exception e) {
        	
		} finally {
            
            //Check if the Cursor is valid
            if (cursor != null) {
                cursor.close(); //cursor.close() to release from memory
            }
            
            //Close the database.
            if (db != null) {
                db.close();
            }
        }
        
        return commonTable;

    }

    public SQLiteDatabase getDatabase() {

        // Callers own the returned handle; other methods here close the same shared database in
        // their finally blocks.
        return this.getWritableDatabase();
    
    }
    
    public Genera getGenera() {
        
        Genera gGenera = new Genera();
        // Stays -1 both on error and when Genera has no rows, since only a found row sets it to 1.
        gGenera._result = -1; // Error occured
        
        //initialize Sqlitedatabase object and Cursor object as null.
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            
            //Get Database from the readableDatabase method.
            db = this.getReadableDatabase();
            
            String sql = "select GEN_TermId, GEN_AdminPass, GEN_ProdUse, "
                    + "GEN_CodeInventory, GEN_CodeSales, GEN_CodeDelivery, "
                    + "GEN_CodeOrder, GEN_CodeWarehouse, GEN_PolyetairikoForito, "
                    + "GEN_ServerIP, GEN_UserName, GEN_Password, "
                    + "GEN_DelLocalAfterUpload, GEN_DelLocalEktParagAfterUpload, "
                    + "GEN_AppendToRemoteFiles, GEN_DelLocalBeforeDownload, "
                    + "GEN_DelRemoteAfterDownload, GEN_EncodingOut, "
                    + "GEN_EncodingIn, GEN_ShowOnlyNotExecutedOrders, GEN_DoSerial, "
                    + "GEN_LotFileUse "
            		+ "from Genera";
        
            //Execute Selection Query.
            cursor = db.rawQuery(sql, null);
            
            if (cursor.moveToFirst()) {
                                        
            	//Load the first row into the Genera object
                gGenera.GEN_TermID = cursor.getString(0);
                gGenera.GEN_AdminPass = cursor.getString(1);
                gGenera.GEN_ProdUse = cursor.getInt(2);
                gGenera.GEN_CodeInventory = cursor.getString(3);
                gGenera.GEN_CodeSales = cursor.getString(4);
                gGenera.GEN_CodeDelivery = cursor.getString(5);
                gGenera.GEN_CodeOrder = cursor.getString(6);
                gGenera.GEN_CodeWarehouse = cursor.getString(7);
                gGenera.GEN_PolyetairikoForito = cursor.getInt(8);
                gGenera.GEN_ServerIP = cursor.getString(9);
                gGenera.GEN_UserName = cursor.getString(10);
                gGenera.GEN_Password = cursor.getString(11);
                gGenera.GEN_DelLocalAfterUpload = cursor.getInt(12);
                gGenera.GEN_DelLocalEktParagAfterUpload = cursor.getInt(13);
                gGenera.GEN_AppendToRemoteFiles = cursor.getInt(14);
                gGenera.GEN_DelLocalBeforeDownload = cursor.getInt(15);
                gGenera.GEN_DelRemoteAfterDownload = cursor.getInt(16);
                gGenera.GEN_EncodingOut = cursor.getString(17);
                gGenera.GEN_EncodingIn = cursor.getString(18);
                gGenera.GEN_ShowOnlyNotExecutedOrders = cursor.getInt(19);
                gGenera.GEN_DoSerial = cursor.getInt(20);
                gGenera.GEN_LotFileUse = cursor.getInt(21);
                
                gGenera._result = 1; // Record returned
                    
            }
			
        } catch (SQLException e) {
            
            gGenera._result = -1; // Error occured
            gGenera._message = e.getMessage();
            
        } catch (Exception e) {
        	
        	gGenera._result = -1; // Error occured
			gGenera._message = e.getMessage();        	
            
		} finally {
            
            //Check if the Cursor is valid
            if (cursor != null) {
                cursor.close(); //cursor.close() to release from memory
            }
            
            //Close the database.
            if (db != null) {
                db.close();
            }
        }
        
		return gGenera;
		
    }
    
    public IntFieldValue getGeneraInt(String fieldName){
    	
    	// Initialize the return values 
    	IntFieldValue intfieldvalue = new IntFieldValue(0, -1, "");    	
    	
    	// The field name goes straight into the SQL, so it must be a real Genera column. An
    	// unknown name causes an SQLException and _result -1. Only the first row is read.
    	String selectQuery = "select " + fieldName + " from Genera";

        SQLiteDatabase db = null;
        Cursor cursor = null;
        
        try {
        
        	db = this.getReadableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            
            if (cursor.moveToFirst()) {
                    
            	//Load the value
            	intfieldvalue._value = cursor.getInt(0);
            	intfieldvalue._result = 1;
                	
            }
            
        } catch (SQLException e) {
            
        	intfieldvalue._result = -1; // Error occured
        	intfieldvalue._message = e.getMessage();
            
		} finally {
            
            //Check if the Cursor is valid
            if (cursor != null) {
                cursor.close(); //cursor.close() to release from memory
            }
            
            //Close the database.
            if (db != null) {
                db.close();
            }
        }
        
		return intfieldvalue;
    	
    }
        
    public StringFieldValue getGeneraString(String fieldName){
    	
    	// Initialize the return values 
    	StringFieldValue stringfieldvalue = new StringFieldValue("", -1);    	
    	
    	String fieldNameValue = "";

        SQLiteDatabase db = null;
        Cursor cursor = null;
        
        try {
        
        	db = this.getReadableDatabase();
        	// The field name goes straight into the SQL, and only the first row is read. _result
        	// stays -1 when the table is empty, the same as on error.
        	String selectQuery = "select " + fieldName + " from Genera";
            cursor = db.rawQuery(selectQuery, null);
            
            if (cursor.moveToFirst()) {
                    
            	//Load the value
            	fieldNameValue = cursor.getString(0);
            	stringfieldvalue._value = fieldNameValue;
            	stringfieldvalue._result = 1;
                	
            }
            
        } catch (SQLException e) {
            
        	stringfieldvalue._result = -1;
        	
        } finally {
            
            //Check if the Cursor is valid
            if (cursor != null) {
                cursor.close(); //cursor.close() to release from memory
            }
            
            //Close the database.
            if (db != null) {
                db.close();
            }
        }
        
		return stringfieldvalue;
    	
    }
    
    public Lotcodes getLotcode(String lotcode) {
        
    	Lotcodes gLotcode = new Lotcodes();
    	gLotcode._result = -1; // Error occured
        
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            
            db = this.getReadableDatabase();
            
            String sql = "select lot_lotcode, lot_Description "
            		+ "from Lotcodes where  lot_lotcode = ?";
        
            cursor = db.rawQuery(sql, new String[] { lotcode });
            
            if (cursor.moveToFirst()) {
                                        
            	//Load the first row into the Lotcodes object
            	gLotcode.lot_lotcode = cursor.getString(0);
            	gLotcode.lot_Description = cursor.getString(1);
            	gLotcode._result = 1; // Lotcode returned
                    
            }
			
        } catch (SQLException e) {
            
        	gLotcode._result = -1; // Error occured
            
        } finally {
            
            //Check if the Cursor is valid
            if (cursor != null) {
                cursor.close(); //cursor.close() to release from memory
            }
            
            //Close the database.
            if (db != null) {
                db.close();
            }
        }
        
		return gLotcode;
		
    }
    
    public Product getProduct(String barcode) {
        
    	Product mProduct = new Product();
    	// 0 means not found, 1 found and -1 an SQL error, so callers can tell a missing barcode
    	// from a failure.
    	mProduct._result = 0; // Product not found    	
        
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            
            // Get Database from the readableDatabase method.
            db = this.getReadableDatabase();
            
            String sql = "select PRD_Barcode, PRD_Code, PRD_Description, PRD_ItemPrice, PRD_Unit "
                    + "from products where  PRD_Barcode = ?";
        
            cursor = db.rawQuery(sql, new String[] { barcode });
            
            if (cursor.moveToFirst()) {
                                        
            	//Load the first row into the Product object
            	mProduct.PRD_Barcode = cursor.getString(0);
        		mProduct.PRD_Code = cursor.getString(1);
        		mProduct.PRD_Description = cursor.getString(2);
        		mProduct.PRD_ItemPrice = cursor.getFloat(3);
        		mProduct.PRD_Unit = cursor.getString(4);
        		mProduct._result = 1; // Product found
            		
            }
			
        } catch (SQLException e) {
            
            mProduct._result = -1; // Error occured
            
        } finally {
            
            //Check if the Cursor is valid
            if (cursor != null) {
                cursor.close(); //cursor.close() to release from memory
            }
            
            //Close the database.
            if (db != null) {
                db.close();
            }
        }
        
		return mProduct;
		
    }
    
    public ArrayList<String> getStoreCodes(String table){
    	
    	ArrayList<String> codesList = new ArrayList<String>();
    	
    	SQLiteDatabase db = this.getReadableDatabase();
          
    	// The table name is concatenated into the SQL. On any error the list holds whatever was
    	// read before it, possibly nothing.
    	String selectQuery = "select distinct storecode from " + table;
          
    	Cursor cursor = null;
        
    	try {
            
          	 cursor = db.rawQuery(selectQuery, null);
          	 
          	 if (cursor.moveToFirst()) {
          		 
               do {
                              	 
             	  codesList.add(cursor.getString(0));
                    
               } while (cursor.moveToNext());
               
          	 }
            
          } catch (SQLException e) {
              
          } catch (Exception e) {
          	
  		} finally {
              
              //Check if the Cursor is valid
              if (cursor != null) {
                  cursor.close(); //cursor.close() to release from memory
              }
              
              //Close the database.
              if (db != null) {
                  db.close();
              }
          }
          
    	return codesList;
    	
    }

    /*
     * Method:    getTableCursor
     *
     * Purpose:   Returns cursor for the table including SQL query tail
     *
     * Parameters: table
     * 
     * Returns: Cursor
     */
    public Cursor getTableCursor(String table) {
    	
        //Get Database from the readableDatabase method.
        SQLiteDatabase db = this.getReadableDatabase();
        
    	// The argument is a full SQL statement, not a table name. The caller must close the
    	// cursor. The database is not closed here because that would invalidate the cursor.
    	Cursor cursor = db.rawQuery(table, null);
    		
        return cursor;
        
    }

    /*
     * Method:    getTableCursor
     *
     * Purpose:   Returns cursor for the table including SQL query tail
     *
     * Parameters: table
     * 
     * Returns: Cursor
     */
    public Cursor getTableCursor(SQLiteDatabase db, String table) {
    	
        // The caller supplies and manages db; the argument is a full SQL statement, and the
        // returned cursor must be closed by the caller.
        Cursor cursor = db.rawQuery(table, null);
     		
        return cursor;
        
    }

    public User getUser(String userName, String password) {
        
        User gUser = new User("", "", "");        
        // 0 means no matching name and password, 1 found and -1 an SQL error.
        gUser._result = 0; // No matching Username and password
        
        //initialize Sqlitedatabase object and Cursor object as null.
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            
            //Get Database from the readableDatabase method.
            db = this.getReadableDatabase();
            
            String sql = "select USR_ID, USR_Password, USR_Name from Users where USR_Name = ? AND USR_Password = ?";
        
            cursor = db.rawQuery(sql, new String[] { userName, password });
            
            //If Cursor returned is valid
            if (cursor.moveToFirst()) {
                                        
            	//Load the first row into the User object
                gUser.setUserId(cursor.getString(0));
                gUser.setUserPassword(cursor.getString(1));
                gUser.setUserName(cursor.getString(2));
                gUser._result = 1; // User found
                    
            }
			
        } catch (SQLException e) {
            
        	gUser._result = -1; // Error occured
        	gUser._message = e.getMessage();
            
        } finally {
            
            //Check if the Cursor is valid
            if (cursor != null) {
                cursor.close(); //cursor.close() to release from memory
            }
            
            //Close the database.
            if (db != null) {
                db.close();
            }
        }
        
		return gUser;
		
    }
    
    // Getting all user names; null on error
    public ArrayList<String> getUsers() {
        
    	ArrayList<String> usersArray = new ArrayList<String>();
        
    	SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
    	
        try{
        	
            db = this.getReadableDatabase();        
            String selectQuery = "select USR_Name from Users";
            cursor = db.rawQuery(selectQuery, null);
              
            if (cursor.moveToFirst()) {
                do {
                	usersArray.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }       
            
            // Returning inside the try still runs the finally block, so the cursor and database
            // are closed. null is returned only when an exception was caught.
            return usersArray; 
	    
        } catch (SQLException e) {
            
        	
        } catch (Exception e) {
        	
		} finally {
            
            //Check if the Cursor is valid
            if (cursor != null) {
                cursor.close(); //cursor.close() to release from memory
            }
            
            //Close the database.
            if (db != null) {
                db.close();
            }
        }
	    
        return null;
	
	}
        
    /**
     * Despite its name, this returns the first user row, not a count. _result 1 means at least one
     * user exists.
     */
    public User getUsersCount() {
        
        User gUser = new User("", "", "");
        
        gUser._result = -1; // Error occured
        
        //initialize Sqlitedatabase object and Cursor object as null.
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            
            //Get Database from the readableDatabase method.
            db = this.getReadableDatabase();
            
            String sql = "select USR_ID, USR_Password, USR_Name from Users";
        
            cursor = db.rawQuery(sql, null);
            
            //If Cursor returned is valid
            if (cursor.moveToFirst()) {
                                                  	
        		//Load the first row into the User object
                gUser.setUserId(cursor.getString(0));
                gUser.setUserPassword(cursor.getString(1));
                gUser.setUserName(cursor.getString(2));
                gUser._result = 1; // Record returned
                    
            }
			
        } catch (SQLException e) {
            
        	gUser._result = -1; // Error occured
            gUser._message = e.getMessage();
            
        } finally {
            
            //Check if the Cursor is valid
            if (cursor != null) {
                cursor.close(); //cursor.close() to release from memory
            }
            
            //Close the database.
            if (db != null) {
                db.close();
            }
        }
        
		return gUser;
		
    }

    /*
     * Method:    getVersion
     *
     * Purpose:   Return db.version
     *
     * Parameters: None
     * 
     * Returns: version
     */
    public int getVersion() {
    	
    	SQLiteDatabase db = this.getDatabase();
        // The database is left open here, unlike in the query methods.
        int version = db.getVersion();
        return version;
        
    }
    
    public int getVersion2() {
    	
    	SQLiteDatabase db = this.getReadableDatabase();
        int version = db.getVersion();
        return version;
        
    }
    
    public DmtWord getWordDescription(int wordId){
    	
    	DmtWord mDmtWord = new DmtWord();
    	
        SQLiteDatabase db = null;
        Cursor cursor = null;
        
        try {
            
        	db = this.getReadableDatabase();        	
            String selectQuery = "select id, keyword, description from dmt where id = ?";
                        
            cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(wordId)});
            if (cursor.moveToFirst()) {

                mDmtWord.Id = cursor.getInt(0);
                mDmtWord.KeyWord = cursor.getString(1);
                // When no row has that id, the DmtWord is returned with its default field values.
                mDmtWord.Description = cursor.getString(2);

            }
                    
        } catch (SQLException e) {
            
        	
        } finally {
            
            //Check if the Cursor is valid
            if (cursor != null) {
                cursor.close(); //cursor.close() to release from memory
            }
            
            //Close the database.
            if (db != null) {
                db.close();
            }
        }
        
        return mDmtWord;
        
    }
    
    public ArrayList<DmtWord_Keywords> getWords(String partialKeyWord) {
        
    	ArrayList<DmtWord_Keywords> keyWordList = new ArrayList<DmtWord_Keywords>();
        
    	SQLiteDatabase db = this.getReadableDatabase();
        
        Cursor cursor = null;
        Cursor cursor2 = null;
        
        try {
            
            // Keywords starting with the given text
            String sql = "select id, keyword from dmt where keyword like ? order by keyword";
            // Matches keywords starting with the given text; SQLite LIKE is case-insensitive for
            // ASCII letters. An empty partialKeyWord gives "%" and returns every keyword. The "%"
            // and "_" characters inside partialKeyWord act as wildcards, not as literal text.
            cursor = db.rawQuery(sql, new String[] { partialKeyWord + "%" });
            
            //If Cursor returned is valid
            if (cursor.moveToFirst()) {
                do {
                    
                	//Load each row into the keyword list
                    keyWordList.add(new DmtWord_Keywords(cursor.getInt(0), cursor.getString(1)));
                    
                } while (cursor.moveToNext());
            }
            
            // Keywords having the given text after their first character
            sql = "select id, keyword from dmt where keyword like ? and keyword not like ? order by keyword";
            // The "_" wildcard matches exactly one character, so this finds keywords whose text
            // starts at the second character. The "not like" part drops keywords already returned
            // by the first query, so no id appears twice in the list. Example: for "ab", "xab" is
            // added here while "abc" was already added above.
            cursor2 = db.rawQuery(sql, new String[] { "_" + partialKeyWord + "%", partialKeyWord + "%" });
            
            //If Cursor returned is valid
            if (cursor2.moveToFirst()) {
                do {
                                                     	
                    //Load each row into the keyword list
                    keyWordList.add(new DmtWord_Keywords(cursor2.getInt(0), cursor2.getString(1)));
                    
                } while (cursor2.moveToNext());
            }
            
        } catch (SQLException e) {
            
        	e.getMessage();
        	
        } catch (Exception e) {
        	
        	e.getMessage();
        	
        } finally {
            
            //Check if the Cursor is valid
            if (cursor != null) {
                cursor.close(); //cursor.close() to release from memory
            }
            
            if (cursor2 != null) {
                cursor2.close(); //cursor.close() to release from memory
            }
            
            //Close the database.
            if (db != null) {
                db.close();
            }
        }
        
        return keyWordList;

    }

    /*
     * Method:    insertCommon
     *
     * Purpose:   Inserts a new common table record into database
     *
     * Parameters: table : Name of the table
     * 			   values : values to be inserted
     * 
     * Returns: -1 => Error
     *          row_id of the inserted record
     */
    public IntFieldValue insertCommon(String table, ContentValues values) {
    	
    	long returnValue = -1;
    	
    	// Initialize the return values 
    	IntFieldValue intfieldvalue = new IntFieldValue(0, -1, "");
    	
    	//Get writeable database and assign it to db
        SQLiteDatabase db = this.getWritableDatabase();

        //Try for inserting record to the table.
        try {
            
            // Try to insert
            returnValue = db.insertOrThrow(table, null, values);
            intfieldvalue._result = 1;
            intfieldvalue._value = returnValue;
            
        } catch (SQLiteConstraintException e) {
        	
        	intfieldvalue._result = -1;
            intfieldvalue._message = e.getMessage();            
            
        } catch (SQLException e) {
        	
            intfieldvalue._result = -1;
            intfieldvalue._message = e.getMessage();            
            
        } catch (Exception e) {
        	
        	intfieldvalue._result = -1;
            intfieldvalue._message = e.getMessage();            
            
		} finally {
            
            if (db != null) {
                db.close();
            }
        }
        
        return intfieldvalue;

    }
    
    /*
     * Method:    insertGeneraRecord
     *
     * Purpose:   Inserts a new default record into Genera table
     *
     * Parameters: 
     * 
     * Returns: -1 => Error
     *          row_id of the inserted record
     */
    public long insertGeneraRecord() {
        
        long result = -1;
        
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        try {
            
        	values.put("GEN_TermID", "");
            values.put("GEN_AdminPass", "");
            values.put("GEN_ProdUse", 0);
            values.put("GEN_CodeInventory", "");
            values.put("GEN_CodeSales", "");
            values.put("GEN_CodeDelivery", "");
            values.put("GEN_CodeOrder", "");
            values.put("GEN_CodeWarehouse", "");
            values.put("GEN_PolyetairikoForito", 0);
            values.put("GEN_ServerIP", "");
            values.put("GEN_UserName", "");
            values.put("GEN_Password", "");
            values.put("GEN_DelLocalAfterUpload", 0);
            values.put("GEN_DelLocalEktParagAfterUpload", 0);
            values.put("GEN_AppendToRemoteFiles", 0);
            values.put("GEN_DelLocalBeforeDownload", 0);
            values.put("GEN_DelRemoteAfterDownload", 0);
            values.put("GEN_EncodingOut", "");
            values.put("GEN_EncodingIn", "");
            values.put("GEN_ShowOnlyNotExecutedOrders", 0);
            values.put("GEN_DoSerial", 0);
            values.put("GEN_LotFileUse", 0);
        	            
        	// insert returns -1 on failure rather than throwing, so result is -1 either way.
        	result = db.insert("Genera", null, values);
            
        } catch (Exception e) {
            
        } finally {
            
            if (db != null) {
                db.close();
            }
        }
        
        return result;
        
    }

    /*
     * Method:    insertGeneraRecord
     *
     * Purpose:   Inserts a new record into genera table
     *
     * Parameters: ContentValues: loaded values
     * 
     * Returns: -1 => Error
     *          row_id of the inserted record
     */
    public long insertGeneraRecord(ContentValues values) {
        
        long result = -1;
        
        SQLiteDatabase db = this.getWritableDatabase();
        
        try {
            
            result = db.insert("Genera", null, values);
            
        } catch (Exception e) {
            
        } finally {
            
            if (db != null) {
                db.close();
            }
        }
        
        return result;
        
    }

    /*
     * Method:    insertRecord
     *
     * Purpose:   Inserts a new record into table
     *
     * Parameters: table : Name of the table
     * 
     * Returns: -1 => Error
     *          row_id of the inserted record
     */
    public long insertRecord(SQLiteDatabase db, String table, ContentValues values) {
        
        long result = -1;
        
        // The caller keeps ownership of db; it is not closed here.
        result = db.insert(table, null, values);
        
        return result;
        
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite
     *      .SQLiteDatabase)
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    	
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite
     * .SQLiteDatabase, int, int)
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	
    	// Only runs when refreshing was enabled at the first getInstance call; otherwise an
    	// upgrade leaves the existing file and its data untouched. The version check guards
    	// against acting on a downgrade call, which SQLiteOpenHelper routes elsewhere anyway.
    	if (mbRefreshDatabaseOnUpgrade && newVersion > oldVersion) {
    	
    		try {
    			
    			// Delete old db
    			mContext.deleteDatabase(DATABASE_PATH);    	        
    			// Make source database available
    			copyDataBase();    	  	
    			
			} catch (IOException e) {
    	
				e.printStackTrace();
			}
    		    		        
    	}
    	      	
    }
    
    /*
     * Method:    updateCommon
     *
     * Purpose:   Updates an existing common table record into database
     *
     * Parameters: table : Name of the table
     * 			   values : values to be updated
     * 			   whereValues : storeid, barcode, lotnumber and usr_id of the record
     * 
     * Returns: -1 => Error
     *          1  => Record updated
     *          
     */
    public IntFieldValue updateCommon(String table, ContentValues values, ContentValues whereValues) {
        
        // Initialize the return values
      	IntFieldValue intfieldvalue = new IntFieldValue(0, -1, "");
    	
        //Initialized the long value
        int where_args_result = -1;        
        
        //Initialize WHERE parameters string
        String where_args = "storecode = ? and barcode = ? and lotnumber = ? and usr_id = ?";

        //Get writeable database and assign it to db
        SQLiteDatabase db = this.getWritableDatabase();

        //Try for update the record in the table.
        try {
            
            // The key is read as "storeid", while the column is storecode. Callers must therefore
            // put "storeid" in whereValues. A missing key gives null, which matches no row.
            String[] whereArgs = { whereValues.getAsString("storeid"), whereValues.getAsString("barcode"), whereValues.getAsString("lotnumber"), whereValues.getAsString("usr_id") };
            where_args_result = db.update(table, values, where_args, whereArgs);
            intfieldvalue._result = 1;
            // The number of rows changed; 0 still reports _result 1 when no record matched.
            intfieldvalue._value = where_args_result;
            
        } catch (SQLException e) {
        	
        	intfieldvalue._result = -1;
            intfieldvalue._message = e.getMessage();            
            
        } catch (Exception e) {
        	
        	intfieldvalue._result = -1;
            intfieldvalue._message = e.getMessage();            
            
		} finally {
            
            if (db != null) {
                db.close();
            }
        }
        
        //Return result
        return intfieldvalue;
        
    }

    /*
     * Method:    updateGeneraRecord
     *
     * Purpose:   Updates an existing Generarecord into database
     *
     * Parameters: ContentValues values : values to be updated
     * 
     * Returns: -1 => Error
     *          number of rows updated
     */
    public long updateGeneraRecord(ContentValues values) {
        
        long result = -1;
        
        SQLiteDatabase db = this.getWritableDatabase();
        
        try {
            
        	String where = "";
        	// An empty where clause puts no condition on the update, so every row in Genera is
        	// changed. The table is treated as holding a single settings row.
        	result = db.update("Genera", values, where, null);
            
        } catch (Exception e) {
            
        } finally {
            
            if (db != null) {
                db.close();
            }
        }
        
        return result;
        
    }
    
	/*
     * Method:    updateGeneraRecord
     *
     * Purpose:   Updates an existing Generarecord into database
     *
     * Parameters: Genera genera : values to be updated
     * 
     * Returns: -1 => Error
     *          number of rows updated
     */
    public long updateGeneraRecord(Genera genera) {
        
        long result = -1;
        
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        try {
        	
            values.put("GEN_TermID", genera.GEN_TermID);
            values.put("GEN_AdminPass", genera.GEN_AdminPass);
            values.put("GEN_ProdUse", genera.GEN_ProdUse);
            values.put("GEN_CodeInventory", genera.GEN_CodeInventory);
            values.put("GEN_CodeSales", genera.GEN_CodeSales);
            values.put("GEN_CodeDelivery", genera.GEN_CodeDelivery);
            values.put("GEN_CodeOrder", genera.GEN_CodeOrder);
            values.put("GEN_CodeWarehouse", genera.GEN_CodeWarehouse);
            values.put("GEN_PolyetairikoForito", genera.GEN_PolyetairikoForito);
            values.put("GEN_ServerIP", genera.GEN_ServerIP);
            values.put("GEN_UserName", genera.GEN_UserName);
            values.put("GEN_Password", genera.GEN_Password);
            values.put("GEN_DelLocalAfterUpload", genera.GEN_DelLocalAfterUpload);
            values.put("GEN_DelLocalEktParagAfterUpload", genera.GEN_DelLocalEktParagAfterUpload);
            values.put("GEN_AppendToRemoteFiles", genera.GEN_AppendToRemoteFiles);
            values.put("GEN_DelLocalBeforeDownload", genera.GEN_DelLocalBeforeDownload);
            values.put("GEN_DelRemoteAfterDownload", genera.GEN_DelRemoteAfterDownload);
            values.put("GEN_EncodingOut", genera.GEN_EncodingOut);
            values.put("GEN_EncodingIn", genera.GEN_EncodingIn);
            values.put("GEN_ShowOnlyNotExecutedOrders", genera.GEN_ShowOnlyNotExecutedOrders);
            values.put("GEN_DoSerial", genera.GEN_DoSerial);
            values.put("GEN_LotFileUse", genera.GEN_LotFileUse);
        	
        	String where = "";
        	// An empty where clause updates every row in Genera; the table is treated as a
        	// single-row settings table.
        	result = db.update("Genera", values, where, null);
            
        } catch (Exception e) {
            
        } finally {
            
            if (db != null) {
                db.close();
            }
        }
        
        return result;
        
    }
    
}
