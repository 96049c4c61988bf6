package app.ad.conf;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class PriceCipher {
    static String encryptionKey = "";
    static String integrityKey = "";
    static String impressionId = "";
    /**
     * Layout sizes: 8 price bytes, 4 signature bytes, and the 20-byte HMAC-SHA1 output.
     */
    private static final int PRICE_LENGTH = 8;
    private static final int INTEGRITY_LENGTH = 4;
    private static final int SHA1_LENGTH = 20;

    private PriceCipher() { }// utility class

    /**
     * 解密出价格方法
     */
    public static byte[] decryptPrice(byte[] b, SecretKey encryptionKey, SecretKey integrityKey) {
        // Takes raw bytes, so encoded text must be base64-decoded first. Input shorter than 12
        // bytes makes copyOfRange throw, and like any other exception that yields null.
        try {
            byte[] unobfuscatedPrice = new byte[PRICE_LENGTH];

            // skip the price and the integrity field
            int indexIntoB = PRICE_LENGTH + INTEGRITY_LENGTH;

            // length of the message after the price and the integrity field
            int messageLength = b.length - PRICE_LENGTH - INTEGRITY_LENGTH;

            // trim off the first 12 bytes to start the initialization vector
            byte[] initializationVector = Arrays.copyOfRange(b, indexIntoB, b.length);

            // Recomputes the pad from the bytes after offset 12 under the encryption key, so a
            // second XOR restores the price.
            Mac encryptionHmac = Mac.getInstance("HmacSHA1");
            encryptionHmac.reset();
            encryptionHmac.init(encryptionKey);
            encryptionHmac.update(initializationVector);
            byte[] encryptionPad = Arrays.copyOf(encryptionHmac.doFinal(), SHA1_LENGTH);

            // 8 encryption bytes
            for (int index = 0; index < PRICE_LENGTH; index++) {
                unobfuscatedPrice[index] = (byte) (encryptionPad[index] ^ b[index]);
            }

            // Signs the decrypted price and then the trailing bytes, the same order as
            // messageBytes in buildEncryptedPrice. A mismatch in the first 4 bytes gives null
            // instead of a price.
            Mac integrityHmac = Mac.getInstance("HmacSHA1");
            integrityHmac.reset();
            integrityHmac.init(integrityKey);
            integrityHmac.update(unobfuscatedPrice);
            integrityHmac.update(initializationVector);
            byte[] pad = Arrays.copyOf(integrityHmac.doFinal(), INTEGRITY_LENGTH);

            byte[] headerSignature = Arrays.copyOfRange(b, 8, 8 + INTEGRITY_LENGTH);
            boolean priceEquals = Arrays.equals(headerSignature, pad);

            return priceEquals ? unobfuscatedPrice : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 加密价格
     */
    public static String encryptPrice(String priceInCent) {
        // Uses the bytes of the static key strings as HMAC-SHA1 keys and impressionId as the id.
        SecretKeySpec encryptionKeySpec = new SecretKeySpec(encryptionKey.getBytes(), "HmacSHA1");
        SecretKeySpec integrityKeySpec = new SecretKeySpec(integrityKey.getBytes(), "HmacSHA1");
        return buildEncryptedPrice(encryptionKeySpec, integrityKeySpec, priceInCent, impressionId);
    }

    public static String buildEncryptedPrice(
            SecretKey encryptionKey, SecretKey integrityKey,
            String price, String impressionId) {
        try {
            byte[] idBytes = impressionId.getBytes();

            Mac encryptionHmac = Mac.getInstance("HmacSHA1");
            encryptionHmac.reset();
            encryptionHmac.init(encryptionKey);
            encryptionHmac.update(idBytes);
            byte[] encryptionPad = Arrays.copyOf(encryptionHmac.doFinal(), SHA1_LENGTH);

            byte[] priceBytes;
            // Fixes the price text at 8 characters: "123" is left-padded to "00000123", while
            // "123456789" keeps only "12345678".
            if (price.length() >= 8) {
                priceBytes = price.substring(0, 8).getBytes();
            } else {
                String leftPriceStr;
                int leftPriceLength = 8 - price.length();
                int i = 0;
                leftPriceStr = "";
                while (i < leftPriceLength) {
                    leftPriceStr += "0";
                    i++;
                }
                priceBytes = (leftPriceStr + price).getBytes();
            }

            byte[] unobfuscatedPrice = priceBytes;
            byte[] obfuscatedPrice = new byte[PRICE_LENGTH];
            for (int index = 0; index < PRICE_LENGTH; index++) {
                obfuscatedPrice[index] = (byte) (encryptionPad[index] ^ unobfuscatedPrice[index]);
            }

            byte[] messageBytes = new byte[PRICE_LENGTH + idBytes.length];
            System.arraycopy(unobfuscatedPrice, 0, messageBytes, 0, PRICE_LENGTH);
            System.arraycopy(idBytes, 0, messageBytes, PRICE_LENGTH, idBytes.length);

            Mac integrityHmac = Mac.getInstance("HmacSHA1");
            integrityHmac.reset();
            integrityHmac.init(integrityKey);
            integrityHmac.update(messageBytes);
            byte[] messageDigest = Arrays.copyOf(integrityHmac.doFinal(), INTEGRITY_LENGTH);

            // For a 32-byte id this is 8 + 4 + 32 = 44 bytes. Those encode to 60 base64 characters
            // ending in one '=', which toWebSafeBase64 strips, leaving 59.
            byte[] websafeB = new byte[PRICE_LENGTH + INTEGRITY_LENGTH + idBytes.length];
            System.arraycopy(obfuscatedPrice, 0, websafeB, 0, obfuscatedPrice.length);
            System.arraycopy(messageDigest, 0, websafeB, obfuscatedPrice.length, messageDigest.length);
            System.arraycopy(idBytes, 0, websafeB, obfuscatedPrice.length + messageDigest.length,
                    idBytes.length);

            byte[] encodedPrice = Base64.encode(websafeB, Base64.URL_SAFE | Base64.NO_WRAP);

            return toWebSafeBase64(new String(encodedPrice, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds padding back based on the length mod 4: remainder 2 gets "==" and remainder 3 gets "=",
     * so 59 characters become 60. Remainders 0 and 1 get none.
     */
    public static String fromWebSafeBase64(String b64WebSafe) {
        String padding;
        if (b64WebSafe.length() % 4 == 2) {
            padding = "==";
        } else if (b64WebSafe.length() % 4 == 3) {
            padding = "=";
        } else {
            padding = "";
        }
        String b64 = b64WebSafe.replace('-', '+').replace('_', '/');
        return b64 + padding;
    }

    /**
     * Android's URL_SAFE flag already emits '-' and '_', so for buildEncryptedPrice's output only
     * the '=' removal changes anything.
     */
    public static String toWebSafeBase64(String b64) {
        b64 = b64.replace("+", "-").replace("/", "_");
        b64 = b64.replace("==", "");
        b64 = b64.replace("=", "");
        return b64;
    }

}
