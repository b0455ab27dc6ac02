/*
 * Wraps one private SharedPreferences file, "game_data", so every value passes through encrypt on
 * the way in and decrypt on the way out; integers are stored as their decimal text. Each encrypt
 * draws a fresh IV, so storing the same value twice gives different text. A value that fails to
 * decode or decrypt reads back as null, as if absent.
 */
package com.quiz.differenttypes.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.core.StringHolder;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * SharedPreferences whose values are AES encrypted (random IV in front of the cipher text, the
 * whole kept as Base64). The key is the SHA-256 of StringHolder.payload.
 */
public class CustomSecurePreferences {

    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    public static final int IV_LENGTH = 16;

    public SharedPreferences preferences;
    public SecretKeySpec secretKey;

    public CustomSecurePreferences(Context context) {
        preferences = context.getSharedPreferences("game_data", Context.MODE_PRIVATE);
        try {
            // Every Java platform must provide SHA-256, so the catch below only fires on a broken
            // runtime.
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest(StringHolder.payload.getBytes(StandardCharsets.UTF_8));
            // A 32-byte digest makes this an AES-256 key.
            secretKey = new SecretKeySpec(hash, "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public void storeInteger(int value, String key) {
        storeString(String.valueOf(value), key);
    }

    /**
     * 0 when nothing is stored under key.
     */
    public int getStoredDataInteger(String key) {
        String value = getStoredDataString(key);
        // A stored value that is not a number makes parseInt throw NumberFormatException.
        return value == null ? 0 : Integer.parseInt(value);
    }

    public void storeString(String value, String key) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putString(key, encrypt(value)).apply();
    }

    /**
     * null when nothing (readable) is stored under key.
     */
    public String getStoredDataString(String key) {
        String stored = preferences.getString(key, null);
        return stored == null ? null : decrypt(stored);
    }

    public String encrypt(String value) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            // Bytes 0 to 15 hold the IV and the rest hold the cipher text. PKCS5 padding rounds
            // the cipher text up to a multiple of 16, so 20 bytes of text become 32, and 48 in
            // all.
            byte[] data = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, data, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, data, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String decrypt(String stored) {
        try {
            byte[] data = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The IV is read back from the first 16 bytes, so decrypt needs nothing but the stored
            // string.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(data, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // A value that cannot be read counts as absent.
            return null;
        }
    }
}
