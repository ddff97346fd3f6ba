/*
 * Static helpers for MD5 hashing, hex conversion, AES-GCM string encryption and Base64-plus-URL
 * encoding. encrypt and decrypt share makeKeySpec and the hex helpers. Ciphertext travels as
 * lowercase hex with the IV in front, so decrypt must get exactly what encrypt produced.
 * makeKeySpec reads the public, mutable s_aesKey128 on every call, so changing it between the two
 * calls makes decryption fail.
 */
package com.ralterix.dtg.ts2020.common;

import android.util.Base64;

import com.ralterix.dtg.common.DSLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    /**
     * Its UTF-8 bytes become the AES key. AES accepts only 16, 24 or 32 bytes, so the byte length
     * of this string sets the key size.
     */
    public static String s_aesKey128 = "YOUR_AES_KEY_128";
    public static String s_aesKey192 = "123456789012345678901234";
    public static String s_aesKey256 = "12345678901234567890123456789012";

    public static String s_cryptoAlgorithm = "AES";
    public static String s_cryptoTransform = "AES/GCM/NoPadding";

    /**
     * 문자열을 MD5해시로 변환
     *
     * @param sData 대상 문자열
     * @return MD5 해시 문자열
     */
    public static String makeMD5Hash(String sData) {
        MessageDigest md = null;

        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
            DSLog.d(e1.toString());
        }

        // getBytes() uses the platform default charset. The 16-byte digest becomes 32 hex
        // characters.
        byte[] byteData = md.digest(sData.getBytes());

        return byteArrayToHex(byteData);
    }


    /**
     * Parses each pair of hex characters in base 16, so "0aff" gives {0x0a, (byte)0xff}. With odd
     * length the last character is dropped by the integer division. Null or empty input returns
     * null, and a non-hex pair throws NumberFormatException.
     */
    public static byte[] hexToByteArray(String sHexStr) {
        byte[] bRetVal = null;
        if (sHexStr == null || sHexStr.length() == 0)
            return bRetVal;
        bRetVal = new byte[sHexStr.length() / 2];
        for (int i = 0; i < bRetVal.length; i++) {
            // The cast keeps the low 8 bits, so 255 is stored as -1.
            bRetVal[i] = (byte) Integer.parseInt(sHexStr.substring(2 * i, 2 * i + 2), 16);
        }
        return bRetVal;
    }

    /**
     * Null or empty input gives null, not "". Output is lowercase.
     */
    public static String byteArrayToHex(byte[] ba) {
        if (ba == null || ba.length == 0)
            return null;
        StringBuffer sb = new StringBuffer(ba.length * 2);
        int nByte;
        for (int itr = 0; itr < ba.length; itr++) {
            // Masking stops sign extension, so byte -1 becomes 255 and then "ff". Values under 16
            // get a leading zero, so 0x0a gives "0a". Every byte thus yields exactly two
            // characters, which hexToByteArray and decrypt's fixed IV offset depend on.
            nByte = 0xff & ba[itr];
            if (nByte < 16) {
                sb.append("0");
            }
            sb.append(Integer.toString(nByte, 16));
        }
        return sb.toString();
    }

    private static SecretKey makeKeySpec() throws Exception {
        byte[] raw = s_aesKey128.getBytes("UTF-8");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, s_cryptoAlgorithm);
        return skeySpec;
    }

    /**
     * The hex text is a fresh 12-byte IV followed by the ciphertext; decrypt reads the IV back from
     * there.
     */
    public static String encrypt(String strToEncrypt) throws Exception {
        Cipher cipher = Cipher.getInstance(s_cryptoTransform);
        // A new random 12-byte IV for each call, since GCM must never reuse an IV with the same
        // key.
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        cipher.init(Cipher.ENCRYPT_MODE, makeKeySpec(), new GCMParameterSpec(128, iv));
        // The result is 24 hex characters of IV, then the ciphertext with its 16-byte tag. A
        // 5-byte input gives 12+5+16 = 33 bytes, or 66 hex characters.
        String result = byteArrayToHex(iv) + byteArrayToHex(cipher.doFinal(strToEncrypt.getBytes("UTF-8")));
        return result;
    }

    public static String decrypt(String strToDecrypt) throws Exception {
        Cipher cipher = Cipher.getInstance(s_cryptoTransform);
        byte[] data = hexToByteArray(strToDecrypt);
        // The first 12 bytes are the IV and the rest is ciphertext plus tag. doFinal checks the
        // tag and throws if the data or the key differ from encryption.
        cipher.init(Cipher.DECRYPT_MODE, makeKeySpec(), new GCMParameterSpec(128, data, 0, 12));
        byte[] result = cipher.doFinal(data, 12, data.length - 12);
        return new String(result);
    }

    /**
     * Base64.DEFAULT ends with a line break, which trim removes. URL encoding then keeps '+', '/'
     * and '=' intact in a query string. An encoding exception returns "".
     */
    public static String b64Encoding(String strCarNo) {
        String strRetVal = "";
        try {
            strRetVal = Base64.encodeToString(strCarNo.getBytes("UTF-8"), Base64.DEFAULT);
            strRetVal = URLEncoder.encode(strRetVal.trim(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            DSLog.d(e.toString());
        }
        return strRetVal;
    }

    /**
     * Undoes b64Encoding in reverse order: URL-decode first, then Base64. An encoding exception
     * returns "".
     */
    public static String b64Decoding(String strCarNo) {
        String strRetVal = "";
        try {
            String temp = URLDecoder.decode(strCarNo, "UTF-8");
            strRetVal = new String(Base64.decode(temp, Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            DSLog.d(e.toString());
        }
        return strRetVal;
    }

}
