package app.ad.conf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class PriceCipherTest {

    private static final SecretKeySpec EK = new SecretKeySpec("enc-key-for-test".getBytes(), "HmacSHA1");
    private static final SecretKeySpec IK = new SecretKeySpec("int-key-for-test".getBytes(), "HmacSHA1");

    /** OpenRTB price token: (price XOR HMAC(ek, iv)[0..8]) | HMAC(ik, price|iv)[0..4] | iv, web-safe Base64. */
    private static String token(String price, String iv) throws Exception {
        byte[] p = price.getBytes(StandardCharsets.US_ASCII);
        byte[] v = iv.getBytes(StandardCharsets.US_ASCII);
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(EK);
        byte[] pad = mac.doFinal(v);
        byte[] out = new byte[12 + v.length];
        for (int i = 0; i < 8; i++) out[i] = (byte) (p[i] ^ pad[i]);
        mac.init(IK);
        mac.update(p);
        System.arraycopy(mac.doFinal(v), 0, out, 8, 4);
        System.arraycopy(v, 0, out, 12, v.length);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(out);
    }

    @Test
    public void decryptsAndBuildsTheOpenRtbToken() throws Exception {
        String token = token("00000123", "imp-7f3a91");
        byte[] raw = Base64.decode(PriceCipher.fromWebSafeBase64(token), Base64.DEFAULT);
        assertEquals("00000123", new String(PriceCipher.decryptPrice(raw, EK, IK), StandardCharsets.US_ASCII));
        assertEquals(token, PriceCipher.buildEncryptedPrice(EK, IK, "123", "imp-7f3a91"));
        byte[] lemon = app.ad.request.gameley.PriceCipher.decodePrice(raw, EK, IK);
        assertEquals("00000123", new String(lemon, StandardCharsets.US_ASCII));
        assertEquals(token, app.ad.request.gameley.PriceCipher.buildPriceToken(EK, IK, "123", "imp-7f3a91"));
    }

    @Test
    public void rejectsATokenWithAChangedSignatureByte() throws Exception {
        byte[] raw = Base64.decode(PriceCipher.fromWebSafeBase64(token("00000123", "imp-7f3a91")), Base64.DEFAULT);
        raw[8] ^= 1;
        assertNull(PriceCipher.decryptPrice(raw, EK, IK));
        assertNull(app.ad.request.gameley.PriceCipher.decodePrice(raw, EK, IK));
    }
}
