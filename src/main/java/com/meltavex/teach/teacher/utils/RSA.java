/*
 * Holds an RSA public key fetched from the server and uses it to encrypt strings into hex text.
 * fetchKeys asks ServiceProvider for the key, checks the reply through
 * ServiceError.handleResponse, and stores the hex modulus n, the hex exponent e and rKey in static
 * fields shared by every caller. encrypt rebuilds a public key from those fields on each call, so
 * fetchKeys (or init) must have completed successfully first. toHex turns the cipher output into
 * lowercase hex.
 */
package com.meltavex.teach.teacher.utils;

import android.text.TextUtils;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class RSA {

    /**
     * Callback for fetchKeys: receives true once the key fields are stored and rKey is non-empty,
     * otherwise false.
     */
    public interface IInitStatusListener {
        public void onInitResult(boolean bDone);
    }

    /**
     * Written only by fetchKeys from the reply's data object; buildPublicKey parses n and e as
     * base-16 numbers.
     */
    public static String rKey = null;
    public static String e = null;
    public static String n = null;
    private static String result = null;

    public static String getRKey() {
        return rKey;
    }

    public static void fetchKeys(final IInitStatusListener listener, final boolean showError) {
        ServiceProvider.getEncryptKey(new INetResponse() {

            @Override
            public void onResponse(INetRequest req, JsonValue response) {
                // The listener is called exactly once when present: with true from the inner
                // branch, or with false from the check below when any step fails or rKey is empty.
                boolean bDone = false;
                if (response instanceof JsonObject) {
                    JsonObject result = (JsonObject) response;
                    if (ServiceError.handleResponse(result, showError)) {
                        JsonObject data = result.getJsonObject("data");
                        // All three fields are replaced from this reply before rKey is checked.
                        e = data.getString("e");
                        n = data.getString("n");
                        rKey = data.getString("rkey");
                        if (listener != null
                                && !TextUtils.isEmpty(rKey)) {
                            bDone = true;
                            listener.onInitResult(bDone);
                        }
                    }
                }
                if (!bDone) {
                    if (listener != null) {
                        listener.onInitResult(bDone);
                    }
                }
            }
        });
    }

    public static String encrypt(String plainText) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
        Cipher cipher = null;
        byte[] encryptedBytes = null;
        // Cipher.getInstance("RSA") leaves the mode and padding to the provider's default.
        cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.ENCRYPT_MODE, buildPublicKey(n, e));
        // getBytes uses the platform default charset, and because doFinal runs once the encoded
        // text must fit in a single RSA block.
        encryptedBytes = cipher.doFinal(plainText.getBytes());
        return toHex(encryptedBytes);
    }

    /**
     * Fetches keys with no callback and with error display turned off.
     */
    public static void init() {
        fetchKeys(null, false);
    }

    // 将字节数组转换成16进制字符串
    private static String toHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        // 把数组每一字节换成16进制连成字符串
        int digital;
        // Each byte becomes two hex digits: byte -1 becomes 255 and appends "ff", while byte 10 is
        // below 16, so it gets a leading zero and appends "0a".
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString();
    }

    private static RSAPublicKey buildPublicKey(String modulus, String publicExponent) {
        KeyFactory keyFactory = null;
        RSAPublicKeySpec keySpec = null;
        try {
            keyFactory = KeyFactory.getInstance("RSA");
            // Both values are parsed as base-16; a null or non-hex n or e fails here and the
            // failure is rethrown below.
            keySpec =
                    new RSAPublicKeySpec(new BigInteger(modulus, 16),
                                         new BigInteger(publicExponent, 16));
            try {
                return (RSAPublicKey) keyFactory.generatePublic(keySpec);
            } catch (InvalidKeySpecException e) {
                // The key-spec failure is re-wrapped with only its message and caught by the outer
                // handler.
                throw new Exception(e.getMessage());
            }
        } catch (Exception e) {
            // throwUnchecked lets checked exceptions leave this method without a throws clause;
            // its RuntimeException return type lets the call be written as a throw statement.
            throw RSA.<RuntimeException>throwUnchecked(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown
        // unchanged.
        throw (T) thrown;
    }
}
