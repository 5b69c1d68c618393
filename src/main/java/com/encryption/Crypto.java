/*
 * Encrypts and decrypts byte arrays with a cipher built anew on each call from the key and IV that
 * KeyManager reads back from preferences. The armor pair adds one-line Base64 text around the same
 * calls, so the result can be stored as a string.
 */
package com.encryption;

import android.content.Context;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in CBC mode with the key and IV that KeyManager keeps; the armor methods go through Base64
 * text.
 */
public class Crypto {
	private KeyManager mKeyManager;

	public Crypto(Context context){
		mKeyManager = new KeyManager(context);
	}

	public byte[] encrypt(byte[] data) throws Exception{
		return getCipher(Cipher.ENCRYPT_MODE).doFinal(data);
	}

	public byte[] decrypt(byte[] data) throws Exception{
		return getCipher(Cipher.DECRYPT_MODE).doFinal(data);
	}

	public String armorEncrypt(byte[] data) throws Exception{
		return Base64.encodeToString(encrypt(data), Base64.NO_WRAP);
	}

	public String armorDecrypt(String data) throws Exception{
		// Decodes the Base64 first, decrypts, then builds the string with the platform default
		// charset.
		return new String(decrypt(Base64.decode(data, Base64.NO_WRAP)));
	}

	/**
	 * No cipher is shared between calls, so calls do not affect each other. An empty or wrongly
	 * sized key or IV makes this throw, and the exception passes to the caller.
	 */
	private Cipher getCipher(int mode) throws Exception{
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(mKeyManager.getId(), "AES"), new IvParameterSpec(mKeyManager.getIv()));
		return cipher;
	}
}
