package com.dralatix.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts text.
 * A random IV is created once and stored in the shared preferences; new installs or cleared data receive a new IV.
 * When a new IV is created all previously stored encrypted data is reset.
 */
public class TextEncryptionUtility {

    /**
     * The preferences file for the stored IV is named after this class, so renaming or moving the
     * class loses the IV.
     */
    public static final String TAG = TextEncryptionUtility.class.getName();

    public static final String ENCRYPTION_METHOD = "AES/CBC/PKCS7Padding";

    private static final String SECRET_KEY_METHOD = "AES";
    private static final String IVTAG = "QMIV";
    private static final int DEFAULT_KEY_MOD = 3;
    private final Context mContext;

    public TextEncryptionUtility(Context context) {
        mContext = context;
    }

    /**
     * Returns the one IV used for every encryption and decryption. It is created on first use
     * only, so ciphertext stays readable only while this preference survives.
     */
    public IvParameterSpec getIv() {
        SharedPreferences mPrefs = mContext.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        IvParameterSpec iv;
        if (mPrefs.contains(IVTAG)) {
            // The value is stored as NO_WRAP Base64 by createNewIv, so it must be decoded with the
            // same flag.
            byte[] ivBytes = Base64.decode(mPrefs.getString(IVTAG, ""), Base64.NO_WRAP);
            iv = new IvParameterSpec(ivBytes);
        } else {
            iv = createNewIv();
        }

        return iv;
    }

    private IvParameterSpec createNewIv() {
        SharedPreferences mPrefs = mContext.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        SecureRandom rand = new SecureRandom();
        // 16 bytes is the AES block size, which CBC requires for the IV.
        byte[] ivBytes = new byte[16];

        rand.nextBytes(ivBytes);
        // Stored data is cleared before the new IV is written. Anything encrypted under an earlier
        // IV cannot be decrypted with this one.
        resetEncryptedData(ivBytes);
        // commit() writes synchronously, so the IV is saved before any caller encrypts with it.
        // clear() drops anything else in this file.
        mPrefs.edit().clear().putString(IVTAG, Base64.encodeToString(ivBytes, Base64.NO_WRAP)).commit();

        return new IvParameterSpec(ivBytes);
    }

    /**
     * METHOD HAS A SIDE EFFECT
     * <p>
     * If an IV has not been added to the preferences this will create a
     * new IV and reset all app data.
     */
    public static void initialize(Context context) {
        TextEncryptionUtility encryptionUtility = new TextEncryptionUtility(context);
        encryptionUtility.getIv();
    }

    private void resetEncryptedData(byte[] modifiedIvBytes) {

        /*
         * Data encrypted with the previous IV, including the DB encryption keys
         * stored in the "dbkeys" Shared Preference Manager, can no longer be read,
         * so the DralaTix shared preference managers are cleared.
         */

        QMSharedPreferenceManager sharedPreferenceManager;
        sharedPreferenceManager = new QMSPManagerImpl(mContext);
        sharedPreferenceManager.clear();

        sharedPreferenceManager = new QMSPManagerImpl(mContext, "dbkeys");
        sharedPreferenceManager.clear();

        sharedPreferenceManager = new QMSPManagerImpl(mContext, "appVersionSP");
        sharedPreferenceManager.clear();
    }

    /**
     * Returns null if SHA-256 is unavailable; callers must handle a null result.
     */
    public static byte[] digest(byte[] input) {
        byte[] msgBytes = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.reset();
            msgBytes = md.digest(input);
        } catch (java.security.NoSuchAlgorithmException ex) {
        }
        return msgBytes;
    }

    /**
     * This uses a default key built from the package name with every byte
     * shifted left by 3 bits.
     * The method is not meant to be very secure, since the package name is
     * public, but this is better than storing the text as plain text.
     * 
     * @param text
     * @return encrypted text
     */
    public String encryptText(String text) {
        // The same default key is rebuilt on every call, so decryptText(String) reverses this only
        // on the same package.
        byte[] key = getDefaultKey();
        return encrypt(key, text);
    }

    public String encryptText(String inputKey, String textToEncrypt) {
        String plainValue = textToEncrypt;
        if (inputKey != null) {
            // The string's bytes are used directly as the AES key. A length other than 16, 24 or
            // 32 bytes makes the cipher fail, and the result is then "".
            byte[] key = inputKey.getBytes();
            plainValue = encrypt(key, plainValue);
        }
        return plainValue;
    }

    private String encrypt(byte[] key, String value) {
        String plainValue = value;
        // Null or empty input is returned unchanged. Any cipher failure returns "" rather than
        // throwing.
        if (!TextUtils.isEmpty(plainValue)) {
            try {
                IvParameterSpec iv = getIv();
                SecretKeySpec keySpec = new SecretKeySpec(key, SECRET_KEY_METHOD);
                Cipher cipher = Cipher.getInstance(ENCRYPTION_METHOD);
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
                byte[] encrypted = cipher.doFinal(plainValue.getBytes());
                plainValue = Base64.encodeToString(encrypted, Base64.NO_WRAP);
            } catch (Exception ex1) {
                plainValue = "";
                Log.e(TAG, "Encryption error", ex1);
            }
        }
        return plainValue;
    }

    public String decryptText(String encryptedText) {
        byte[] key = getDefaultKey();
        return decrypt(key, encryptedText);
    }

    public String decryptText(String inputKey, String encryptedText) {
        String plainValue = encryptedText;
        if (inputKey != null) {
            byte[] key = inputKey.getBytes();
            plainValue = decrypt(key, encryptedText);
        }
        return plainValue;
    }

    private String decrypt(byte[] key, String value) {
        String plainValue = value;
        // As with encrypt, null or empty input passes through unchanged, and a failure (bad
        // Base64, wrong key or IV, bad padding) yields "".
        if (!TextUtils.isEmpty(plainValue)) {
            try {
                byte[] encryptedWithoutB64 = Base64.decode(value, Base64.NO_WRAP);
                IvParameterSpec iv = getIv();
                SecretKeySpec skeySpec = new SecretKeySpec(key, SECRET_KEY_METHOD);
                Cipher cipher = Cipher.getInstance(ENCRYPTION_METHOD);
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
                byte[] decrypted = cipher.doFinal(encryptedWithoutB64);
                plainValue = new String(decrypted);
            } catch (Exception ex1) {
                plainValue = "";
                Log.e(TAG, "Decipher error for " + value, ex1);
            }
        }
        return plainValue;
    }

    private byte[] getDefaultKey() {

        // A 32-byte key selects AES-256. The package name's bytes repeat to fill it, e.g. a 5-byte
        // name is used 6 full times plus 2 bytes.
        byte[] key = new byte[32];
        byte[] appCode = mContext.getPackageName().getBytes();
        for (int i = 0, c = 0; i < key.length; ++i, ++c) {
            if (c >= appCode.length) {
                c = 0;
            }

            key[i] = appCode[c];
            // The shift keeps only the low 8 bits, e.g. 'c' (0x63) << 3 = 0x318, stored as 0x18.
            key[i] <<= DEFAULT_KEY_MOD;
        }

        return key;
    }

    public static String generateHash(String originalString) {
        // The result has the form "iterations:saltHex:hashHex" and carries its own iteration count
        // and salt.
        int iterations = 1000;
        String hashedString;

        try {
            final char[] chars = originalString.toCharArray();
            final byte[] salt = getSalt().getBytes();
            // The key length is in bits: 64 * 8 = 512 bits, a 64-byte hash.
            PBEKeySpec spec = new PBEKeySpec(chars, salt, iterations, 64 * 8);
            SecretKeyFactory skf = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            final byte[] hash = skf.generateSecret(spec).getEncoded();
            hashedString = iterations + ":" + toHex(salt) + ":" + toHex(hash);
        } catch (Exception e) {
            // if something goes wrong return the original string
            hashedString = originalString;
        }

        return hashedString;
    }

    private static String getSalt() throws NoSuchAlgorithmException {
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
        byte[] salt = new byte[16];
        sr.nextBytes(salt);
        return toHex(salt);
    }

    private static String toHex(byte[] array) {
        BigInteger bi = new BigInteger(1, array);
        String hex = bi.toString(16);
        // BigInteger drops leading zeros, so zeros are added back to reach two hex digits per
        // byte. For example, {0x00, 0x0f} gives "f", padding 3, and the result "000f".
        int paddingLength = (array.length * 2) - hex.length();
        if (paddingLength > 0) {
            return String.format("%0" + paddingLength + "d", 0) + hex;
        } else {
            return hex;
        }
    }
}
