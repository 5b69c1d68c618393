package com.encryption;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * Keeps the key (id) and IV in the app's private preferences, so a Crypto made later uses them.
 */
public class KeyManager {
	private SharedPreferences mPreferences;

	public KeyManager(Context context){
		// Mode 0 is MODE_PRIVATE.
		mPreferences = context.getSharedPreferences("KEYMANAGER", 0);
	}

	public void setId(byte[] id){
		put("ID", id);
	}

	public void setIv(byte[] iv){
		put("IV", iv);
	}

	public byte[] getId(){
		return get("ID");
	}

	public byte[] getIv(){
		return get("IV");
	}

	private void put(String name, byte[] value){
		// commit() writes at once, so a Crypto made right after reads the new value.
		mPreferences.edit().putString(name, Base64.encodeToString(value, Base64.NO_WRAP)).commit();
	}

	private byte[] get(String name){
		// A name that was never set decodes to an empty array, which Crypto cannot use as a key or
		// IV.
		return Base64.decode(mPreferences.getString(name, ""), Base64.NO_WRAP);
	}
}
