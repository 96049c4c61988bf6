package app.ad.request.gameley;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class PriceCipher {

	static String encryptionSecret = "";
	static String integritySecret = "";
	static String impressionIdValue = "";
	
	private PriceCipher() {
	}

	private static final int PRICE_SIZE = 8;
	private static final int TAG_SIZE = 4;
	private static final int MAC_SIZE = 20;

	/**
	 * Decodes the encrypted price field.
	 * 
	 * @param ciphertext
	 *            the raw encrypted price bytes
	 * @param ek
	 *            the encryption key
	 * @param ik
	 *            the integrity key
	 * @return A byte array of size {@link #PRICE_SIZE}, or null on failure
	 */
	public static byte[] decodePrice(byte[] ciphertext, SecretKey ek,
			SecretKey ik) {
		try {
			// pull out the raw price bytes and signature from the ciphertext
			byte[] cipherPrice = Arrays.copyOf(ciphertext, PRICE_SIZE);
			byte[] signature = Arrays.copyOfRange(ciphertext, PRICE_SIZE,
					PRICE_SIZE + TAG_SIZE);
			byte[] iv = Arrays.copyOfRange(ciphertext, PRICE_SIZE + TAG_SIZE,
					ciphertext.length);

			// initialize and create the hmac
			Mac hmac = Mac.getInstance("HmacSHA1");

			byte[] price = new byte[PRICE_SIZE];

			// decrypt the price using the xor bytes contained in the
			// ciphertext
			hmac.reset();
			hmac.init(ek);
			hmac.update(iv);
			byte[] pad = Arrays.copyOf(hmac.doFinal(), MAC_SIZE);

			for (int i = 0; i < PRICE_SIZE; i++) {
				price[i] = (byte) (cipherPrice[i] ^ pad[i]);
			}
			// compute the signature for the decoded message
			hmac.reset();
			hmac.init(ik);
			hmac.update(price);
			hmac.update(iv);
			byte[] confirmSig = Arrays.copyOf(hmac.doFinal(), TAG_SIZE);

			// a price whose signature does not match is rejected
			if (Arrays.equals(signature, confirmSig)) {
				return price;
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String encryptPrice(String price) {
		SecretKey ek = new SecretKeySpec(encryptionSecret.getBytes(), "HmacSHA1");
		SecretKey ik = new SecretKeySpec(integritySecret.getBytes(), "HmacSHA1");
		String hidStr = impressionIdValue;
		return buildPriceToken(ek, ik, price, hidStr);
	}

	/**
	 * Encrypts the clear price.
	 * 
	 * @param encryptionKey
	 *            the encryption key
	 * @param integrityKey
	 *            the integrity key
	 * @param price
	 *            the clear price
	 * @param hidStr
	 *            the impression id
	 * @return encrypted price, or null on failure
	 */
	public static String buildPriceToken(SecretKey encryptionKey,
			SecretKey integrityKey, String price, String hidStr) {
		try {

			byte[] iv = hidStr.getBytes();
			Mac mac = Mac.getInstance("HmacSHA1");

			// Create the one time pad for encryption...
			mac.reset();
			mac.init(encryptionKey);
			mac.update(iv);
			byte[] fullPad = Arrays.copyOf(mac.doFinal(), MAC_SIZE);

			byte[] pricebytes = null;

			if (price.length() >= PRICE_SIZE) {
				pricebytes = price.substring(0, PRICE_SIZE).getBytes();
			} else {
				String zeroPrefs = "";
				for (int i = 0; i < (8 - price.length()); i++) {
					zeroPrefs += "0";
				}
				pricebytes = (zeroPrefs + price).getBytes();
			}

			// Encrypt the price
			byte[] ePrice = new byte[PRICE_SIZE];
			for (int i = 0; i < PRICE_SIZE; i++) {
				ePrice[i] = (byte) (fullPad[i] ^ pricebytes[i]);
			}
			// crate the signature over the plaintext price + HID
			byte[] priceMessage = new byte[PRICE_SIZE + iv.length];
			System.arraycopy(pricebytes, 0, priceMessage, 0, PRICE_SIZE);
			System.arraycopy(iv, 0, priceMessage, PRICE_SIZE, iv.length);

			mac.reset();
			mac.init(integrityKey);
			mac.update(priceMessage);
			byte[] sig = Arrays.copyOf(mac.doFinal(), TAG_SIZE);

			// compile final message and Websafe Base64 encode it
			byte[] finalMessage = new byte[PRICE_SIZE + TAG_SIZE + iv.length];
			System.arraycopy(ePrice, 0, finalMessage, 0, PRICE_SIZE);
			System.arraycopy(sig, 0, finalMessage, PRICE_SIZE, TAG_SIZE);
			System.arraycopy(iv, 0, finalMessage, PRICE_SIZE + TAG_SIZE,
					iv.length);

			byte[] pb64 = Base64.encode(finalMessage, Base64.URL_SAFE | Base64.NO_WRAP);

			String pstr = new String(pb64, "UTF-8");
			pstr = toWebSafeBase64(pstr);
			return pstr;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String fromWebSafeBase64(String data) {
		String mod4 = "";
		if (data.length() % 4 == 2) {
			mod4 = "==";
		} else if (data.length() % 4 == 3) {
			mod4 = "=";
		}
		data = data.replace('-', '+').replace('_', '/') + mod4;
		return data;
	}

	public static String toWebSafeBase64(String data) {
		data = data.replace('+', '-').replace('/', '_').replace("==", "")
				.replace("=", "");
		return data;
	}

}
