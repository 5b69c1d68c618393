/*
 * Exercises DatabaseHandler against a real SQLite file under Robolectric. It covers the first-run
 * copy of the asset, replacement of an older file, the Genera settings row, users, products with
 * description encryption, lot codes, scan rows in CommonTable and table introspection. Each test
 * clears the singleton through TestSupport.freshApp before getInstance, so it starts from the
 * copied asset and not from a handler left by an earlier test. Lookups return objects whose
 * _result marks a hit or a miss and whose _value carries the payload.
 */
package com.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.database.datastructures.CommonTable;
import com.database.datastructures.Genera;
import com.database.datastructures.IntFieldValue;
import com.database.datastructures.Product;
import com.database.datastructures.User;
import com.encryption.KeyManager;
import com.pelvatix.dmt.DmtWord_Keywords;
import com.pelvatix.dmt.TestSupport;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {
	private Context context;
	private DatabaseHandler handler;

	@Before
	public void setUp() throws Exception {
		TestSupport.freshApp();
		context = RuntimeEnvironment.getApplication();
		// The database opens at DataPath's path, where the first test shows the asset has been
		// copied.
		handler = DatabaseHandler.getInstance(context, DataPath.getDbPath(context), true);
	}

	/** Pairs of column name and value. */
	private static ContentValues values(Object... pairs) {
		ContentValues values = new ContentValues();
		// Steps two at a time, so an odd argument count fails on the last name. Every value is
		// stored as its String.valueOf text.
		for (int i = 0; i < pairs.length; i += 2) {
			values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
		}
		return values;
	}

	/**
	 * One scan row for a store and a barcode, with lot L1 and user 7. The product code comes from
	 * the barcode: 520002 gives P-520002, which the listing test checks.
	 */
	private ContentValues scan(String store, String barcode, int qtty) {
		return values("storecode", store, "barcode", barcode, "lotnumber", "L1", "cdate", "2026-12-12",
				"prodcode", "P-" + barcode, "qtty", qtty, "qtty_scans", 1, "usr_id", "7");
	}

	/**
	 * Closes the cursor after reading its count, so repeated counts do not leave cursors open.
	 */
	private int count(String sql) {
		Cursor cursor = handler.getTableCursor(sql);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	@Test
	public void firstRunCopiesTheAssetThenVersionCheckAndDelete() {
		String path = DataPath.getDbPath(context);
		assertTrue(DatabaseHandler.checkDataBase(path));
		assertEquals("TEXT", handler.GetTableInfo("dmt").get("keyword"));
		assertFalse(DatabaseHandler.checkDataBase(path + ".missing"));
		// 48 is the version of the copied asset. The next test relies on a file at 47 being
		// replaced.
		assertEquals(48, handler.getVersion());

		// After deleteDatabase the file is gone, and checkDataBase on the same path turns false.
		assertTrue(handler.deleteDatabase());
		assertFalse(new File(path).exists());
		assertFalse(DatabaseHandler.checkDataBase(path));
	}

	@Test
	public void anOlderDatabaseFileIsReplacedBeforeItIsRead() throws Exception {
		String path = DataPath.getDbPath(context);
		context.deleteDatabase(path);
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
		old.execSQL("create table dmt (id integer, keyword text, description text)");
		old.execSQL("insert into dmt values (1, 'Anchor (old)', '')");
		old.setVersion(47);
		old.close();

		// Resetting again makes getInstance open the version 47 file instead of reusing the
		// handler from setUp. The results that follow come from the asset that replaced it, not
		// from the old row.
		TestSupport.freshApp();
		handler = DatabaseHandler.getInstance(context, path, true);
		ArrayList<DmtWord_Keywords> words = handler.getWords("an");
		assertEquals(2, words.size());
		assertEquals("Anchor", words.get(0).KeyWord);
		assertEquals(48, handler.getVersion());
	}

	@Test
	public void settingsRecordInsertReadAndUpdate() {
		// Before any insert, getGenera reports -1. After insertGeneraRecord it reports 1, with
		// empty string fields.
		assertEquals(-1, handler.getGenera()._result);
		assertTrue(handler.insertGeneraRecord() > 0);
		Genera genera = handler.getGenera();
		assertEquals(1, genera._result);
		assertEquals("", genera.GEN_ServerIP);

		// The ContentValues form returns the number of updated rows. A value stored as text reads
		// back through getGeneraInt as the int 1.
		assertEquals(1, handler.updateGeneraRecord(values("GEN_ServerIP", "localhost", "GEN_ProdUse", 1)));
		assertEquals("localhost", handler.getGeneraString("GEN_ServerIP")._value);
		assertEquals(1, handler.getGeneraInt("GEN_ProdUse")._value);

		genera = handler.getGenera();
		genera.GEN_LotFileUse = 1;
		// Updating from a Genera object writes GEN_LotFileUse and keeps the ServerIP set earlier.
		assertEquals(1, handler.updateGeneraRecord(genera));
		assertEquals(1, handler.getGeneraInt("GEN_LotFileUse")._value);
		assertEquals("localhost", handler.getGenera().GEN_ServerIP);

		// A second insert adds a second row (count 2), so inserting does not refuse when a row
		// exists.
		assertTrue(handler.insertGeneraRecord(values("GEN_TermID", "T2")) > 0);
		assertEquals(2, count("select * from Genera"));

		// An unknown column name gives result -1 from both getters and does not throw.
		assertEquals(-1, handler.getGeneraInt("GEN_NoSuchField")._result);
		assertEquals(-1, handler.getGeneraString("GEN_NoSuchField")._result);
	}

	@Test
	public void usersSignInNamesAndFirstUser() {
		handler.insertCommon("Users", values("USR_ID", "1", "USR_Password", "secret", "USR_Name", "anna"));
		handler.insertCommon("Users", values("USR_ID", "2", "USR_Password", "other", "USR_Name", "bob"));

		User user = handler.getUser("anna", "secret");
		assertEquals(1, user._result);
		assertEquals("1", user._userId);
		assertEquals("anna", user._userName);
		// A wrong password gives result 0.
		assertEquals(0, handler.getUser("anna", "wrong")._result);

		assertEquals(List.of("anna", "bob"), handler.getUsers());
		// getUsersCount returns a User, here the first inserted user with result 1.
		User first = handler.getUsersCount();
		assertEquals(1, first._result);
		assertEquals("anna", first._userName);
	}

	@Test
	public void productsLookupAndDescriptionEncryption() {
		handler.insertCommon("Products", values("PRD_Barcode", "520001", "PRD_Code", "ROPE-12",
				"PRD_Description", "Mooring rope 12 mm", "PRD_ItemPrice", 4.5, "PRD_Unit", "m"));
		Product product = handler.getProduct("520001");
		assertEquals(1, product._result);
		assertEquals("ROPE-12", product.PRD_Code);
		assertEquals(4.5, product.PRD_ItemPrice, 0.001);
		assertEquals(0, handler.getProduct("999999")._result);

		// With an empty map, the stored description becomes a blob that no longer reads as the
		// plain text. KeyManager is left with a 32-byte key that differs from the fixed string
		// below.
		handler.cryptProductDescription(context, new HashMap<String, String>());
		Cursor cursor = handler.getTableCursor("select PRD_Description from Products");
		cursor.moveToFirst();
		byte[] stored = cursor.getBlob(0);
		cursor.close();
		assertFalse(new String(stored).equals("Mooring rope 12 mm"));
		byte[] key = new KeyManager(context).getId();
		assertEquals(32, key.length);
		assertFalse(Arrays.equals("12345678909876543212345678909876".getBytes(), key));

		// Decryption turns the blob back into text, so getProduct sees the original description
		// again.
		handler.decryptProductDescription(context);
		assertEquals("Mooring rope 12 mm", handler.getProduct("520001").PRD_Description);
	}

	@Test
	public void lotCodeLookup() {
		handler.insertCommon("Lotcodes", values("lot_lotcode", "L1", "lot_Description", "First lot"));
		assertEquals("First lot", handler.getLotcode("L1").lot_Description);
		assertEquals(1, handler.getLotcode("L1")._result);
		// An unknown lot code gives -1, while an unknown product barcode above gives 0.
		assertEquals(-1, handler.getLotcode("L2")._result);
	}

	@Test
	public void scanRecordsInsertSumUpdateListAndDelete() {
		IntFieldValue inserted = handler.insertCommon("CommonTable", scan("S1", "520001", 2));
		assertEquals(1, inserted._result);
		handler.insertCommon("CommonTable", scan("S1", "520001", 3));
		// insertRecord works on the handler's open database and returns the row id directly.
		// insertCommon wraps that id in _value with _result 1, which the delete below uses.
		assertTrue(handler.insertRecord(handler.getDatabase(), "CommonTable", scan("S2", "520002", 1)) > 0);

		// false gives 2 here. true gives 2 + 3 = 5, the total over both matching rows.
		assertEquals(2, handler.getCommonQuantity(false, "CommonTable", "S1", "520001", "L1", "7")._value);
		assertEquals(5, handler.getCommonQuantity(true, "CommonTable", "S1", "520001", "L1", "7")._value);

		// The where keys are storeid, barcode, lotnumber and usr_id. Both S1 rows match, so 2 rows
		// change and the total becomes 10 + 10 = 20.
		ContentValues where = values("storeid", "S1", "barcode", "520001", "lotnumber", "L1", "usr_id", "7");
		assertEquals(2, handler.updateCommon("CommonTable", values("qtty", 10), where)._value);
		assertEquals(20, handler.getCommonQuantity(true, "CommonTable", "S1", "520001", "L1", "7")._value);

		// Rows come back in insertion order, so the third is the S2 row. Store codes come back
		// distinct.
		ArrayList<CommonTable> rows = handler.getCommonTableData("CommonTable");
		assertEquals(3, rows.size());
		assertEquals("P-520002", rows.get(2).getProdcode());
		assertEquals(List.of("S1", "S2"), handler.getStoreCodes("CommonTable"));

		// Deleting by the first row's id removes one row, and deleteTable then reports the 2 that
		// were left.
		assertEquals(1, handler.deleteCommon("CommonTable", String.valueOf(inserted._value))._value);
		assertEquals(2, handler.deleteTable("CommonTable"));
		assertTrue(handler.getCommonTableData("CommonTable").isEmpty());

		// An unknown table gives result -1 and does not throw.
		assertEquals(-1, handler.insertCommon("NoSuchTable", scan("S1", "520001", 1))._result);
	}

	@Test
	public void tableIntrospectionAndRawQueries() {
		Map<String, String> info = handler.GetTableInfo("CommonTable");
		assertEquals("INTEGER", info.get("id"));
		// CommonTable has 9 columns. GetTableColumns lists them in table order from the cursor of
		// the query.
		assertEquals(9, info.size());
		assertEquals(List.of("id", "storecode", "barcode", "lotnumber", "cdate", "prodcode", "qtty", "qtty_scans", "usr_id"),
				handler.GetTableColumns(handler.getDatabase(), "select * from CommonTable"));
		// 29 is the number of dmt rows in the bundled asset.
		assertEquals(29, count("select id from dmt"));
	}
}
