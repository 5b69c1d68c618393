/*
 * Checks where DataPath puts its folders with and without usable external storage, and that
 * getInputFile prefers a file on external storage over the bundled asset. The first test clears
 * the static m_dbdir so a folder cached by an earlier test does not carry over. The second test
 * uses Robolectric's shadowed Environment and StatFs to decide what counts as usable storage.
 */
package com.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DataPathTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private static String read(InputStream in, int length) throws Exception {
		try (InputStream stream = in) {
			return new String(stream.readNBytes(length));
		}
	}

	@Test
	public void foldersUnderTheAppFolderWithoutExternalStorage() {
		ReflectionHelpers.setStaticField(DataPath.class, "m_dbdir", "");
		String app = context.getApplicationInfo().dataDir;
		assertFalse(DataPath.externalStorageExists());
		assertEquals(app, DataPath.getAppDir(context));
		assertEquals(app + "/Database", DataPath.getDbDir(context));
		assertTrue(new File(app + "/Database").isDirectory());
		assertEquals(app + "/Export", DataPath.getExportDir(context));
		assertTrue(new File(app + "/Export").isDirectory());
		assertEquals(context.getDatabasePath("dmt.db").getPath(), DataPath.getDbPath(context));
	}

	@Test
	public void externalFoldersAndInputFileBeforeTheBundledAsset() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File sd = Environment.getExternalStorageDirectory();
		// With zero free and available blocks a mounted card still fails the check, so
		// externalStorageExists needs free space as well as the mounted state. Registering 10 free
		// blocks then passes.
		ShadowStatFs.registerStats(sd, 100, 0, 0);
		assertFalse(DataPath.externalStorageExists());
		ShadowStatFs.registerStats(sd, 100, 10, 10);
		assertTrue(DataPath.externalStorageExists());

		assertEquals(sd + "/testDB/Export", DataPath.getExportDir(context));
		assertEquals(sd + "/testDB/Import/", DataPath.getImportDir(context));
		assertTrue(new File(sd, "testDB/Import").isDirectory());

		// Reads only the first 15 bytes, the SQLite header text. No external copy exists yet, so
		// this comes from the bundled asset.
		assertEquals("SQLite format 3", read(DataPath.getInputFile(context, "dmt.db"), 15));
		// Once a file exists in the external testDB folder, getInputFile returns it instead of the
		// asset.
		Files.writeString(new File(sd, "testDB/dmt.db").toPath(), "external copy");
		assertEquals("external copy", read(DataPath.getInputFile(context, "dmt.db"), 13));
	}
}
