/*
 * Stateless helpers for the ad code: hex encoding of HMAC and MD5 digests, dp-to-pixel conversion,
 * left padding of strings, a device-info completeness check and a blocked-word filter for ads.
 * hmacHex turns content into UTF-8 bytes, hmacBytes computes the MAC, and bytesToHex turns it into
 * lowercase hex. padLeftWithChar and padLeftWithString call each other, split by whether the
 * padding is one character and no longer than 8192. isDeviceInfoMissing and isBlockedAd read
 * shared state from DeviceIdUtil and AdManager.
 */
package app.ad.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.common.base.Charsets;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.SecretKey;

import app.ad.nativead.AdObject;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.reader.bean.BlockedWordsConfig;
import app.ad.api.core.AdBidFilter;

public class DeviceIdUtil2 {

    /**
     * Each byte yields exactly two lowercase hex digits, so a 20-byte HmacSHA1 result becomes 40
     * characters.
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder result = new StringBuilder();
        for (byte aByte : bytes) {
            result.append(byteToHex(aByte));
        }
        return result.toString();
    }

    private static String byteToHex(byte b) {
        String[] Digit = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
        int temp = b;
        // Shifts negative bytes into 0..255; e.g. byte -16 becomes 240, giving m = 15 and n = 0,
        // so "f0".
        if (temp < 0) {
            temp += 256;
        } else {
            temp = b;
        }
        int m = temp / 16;
        int n = temp % 16;

        return Digit[m] + Digit[n];
    }

    public static int dpToPx(float dp) {
        // Uses the system display density, not a context's; adding 0.5 before truncation rounds to
        // nearest, e.g. 3 dp at density 1.5 is 4.5 + 0.5 = 5.0, giving 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The third argument is the JCA algorithm name passed to both SecretKeySpec and
     * Mac.getInstance; if getInstance, init or doFinal throws, the trace is printed and null is
     * returned.
     */
    public static byte[] hmacBytes(byte[] content, byte[] key, String hmacSHA1) {
        SecretKey secretKey = new javax.crypto.spec.SecretKeySpec(key, hmacSHA1);
        try {
            Mac mac = Mac.getInstance(secretKey.getAlgorithm());
            mac.init(secretKey);
            return mac.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String hmacHex(String content, byte[] key, String hmacSHA1) {
        // Null content and a failed MAC both yield null rather than an empty string, so callers
        // must check for null.
        if (content == null) {
            return null;
        }
        byte[] bytes = hmacBytes(content.getBytes(Charsets.UTF_8), key, hmacSHA1);
        if (bytes == null) {
            return null;
        }
        return bytesToHex(bytes);
    }

    public static String withPermissionSuffix(String message) {
        // Appends a fixed suffix with no separator.
        return message + "权限";
    }

    public static String getStringRes(Context context, int message) {
        return context.getString(message);
    }

    public static boolean isDeviceInfoMissing() {
        // True when the user agent or IP is empty, or when IMEI and OAID are both empty; the
        // checks short-circuit, so an empty user agent leaves the other getters uncalled and their
        // caches unfilled.
        return TextUtils.isEmpty(DeviceIdUtil.getUserAgent()) || TextUtils.isEmpty(DeviceIdUtil.getIp()) ||
                (TextUtils.isEmpty(DeviceIdUtil.getImei()) && TextUtils.isEmpty(DeviceIdUtil.getOaid()));
    }

    public static boolean isBlockedAd(AdObject ad) {
        BlockedWordsConfig blockedWordsConfig = AdManager.getBlockedWordsConfig();
        // Returns false, filtering nothing, when there is no config, no word list, the config is
        // disabled or the list is empty.
        if (blockedWordsConfig == null || blockedWordsConfig.words == null || blockedWordsConfig.isDisabled() || blockedWordsConfig.words.size() <= 0) {
            return false;
        }

        String adTitle = ad.getTitle();
        String adDesc = ad.getDesc();
        // Missing app info counts as an empty app name, which the loop then skips.
        String adAppName = ad.getAppInfo() == null ? "" : ad.getAppInfo().appName;

        // Each word is a case-sensitive substring match against title, description and app name.
        // Empty fields are skipped, and the first hit returns true.
        for (String word : blockedWordsConfig.words) {
            if ((!TextUtils.isEmpty(adTitle) && adTitle.contains(word)) ||
                    (!TextUtils.isEmpty(adDesc) && adDesc.contains(word)) ||
                    (!TextUtils.isEmpty(adAppName) && adAppName.contains(word))) {
                if (AdBidFilter.AdConfigFlags.debug) {
                    String buff = "广告因屏蔽词被过滤掉" + " 广告商: " + ad.getSourceKey() +
                            " placeId: " + ad.getApiSlot().placeId + " 广告竞价价格: " + ad.getBidPrice() +
                            " 广告标题: " + adTitle + " 广告描述: " + adDesc + " 应用名称: " + adAppName;
                }
                return true;
            }
        }
        return false;
    }


    /**
     * 填补左侧字符以达到指定长度
     *
     * @param str     输入的字符串
     * @param size    最小包装后的长度
     * @param padChar 填充字符
     * @return 返回字符串，如果输入字符串为null则返回null，如果原始字符串比需要的长则返回原始字符串
     * <p>
     * String DeviceIdUtil2.padLeftWithChar(null, *, *)     = null
     * String DeviceIdUtil2.padLeftWithChar("",   3, 'a') = "aaa"
     * String DeviceIdUtil2.padLeftWithChar("bat",  3, 'b') = "bat"
     * String DeviceIdUtil2.padLeftWithChar("bat",  5, 'a') = "aabat"
     * String DeviceIdUtil2.padLeftWithChar("bat", 1, 'a') = "bat"
     * String DeviceIdUtil2.padLeftWithChar("bat", -1, 'a') = "bat"
     * </p>
     */
    public static String padLeftWithChar(final String str, final int size, final char padChar) {
        if (str == null) {
            return null;
        }
        final int pads = size - str.length();
        if (pads <= 0) {
            return str;
        }
        // Long paddings go to padLeftWithString, whose single-character shortcut only applies up
        // to 8192, so it takes its array path instead of calling back here.
        if (pads > 8192) {
            return padLeftWithString(str, size, String.valueOf(padChar));
        }
        // Example: "bat", 5, 'a' gives pads = 2, so "aa" + "bat" = "aabat".
        return repeatChar(padChar, pads).concat(str);
    }

    /**
     * 填补左侧字符串以达到指定长度
     *
     * @param str    输入的字符串
     * @param size   最小包装后的长度
     * @param padStr 填充字符串,如果这个字符串比需要填充的长度还要长，那么这个字符串对应的位数将被舍弃。
     * @return 返回字符串，如果输入字符串为null则返回null，如果原始字符串比需要的长则返回原始字符串
     * <p>
     * String DeviceIdUtil2.padLeftWithString(null, *, *)     = null
     * String DeviceIdUtil2.padLeftWithString("",   3, "a") = "aaa"
     * String DeviceIdUtil2.padLeftWithString("bat",  3, "b") = "bat"
     * String DeviceIdUtil2.padLeftWithString("bat",  5, "a") = "aabat"
     * String DeviceIdUtil2.padLeftWithString("bat", 1, "a") = "bat"
     * String DeviceIdUtil2.padLeftWithString("bat", -1, "a") = "bat"
     * </p>
     */
    public static String padLeftWithString(final String str, final int size,
                                           String padStr) {
        if (str == null) {
            return null;
        }
        // A null or empty pad string is replaced by a single space.
        if (TextUtils.isEmpty(padStr)) {
            padStr = " ";
        }
        final int padLen = padStr.length();
        final int strLen = str.length();
        final int pads = size - strLen;
        if (pads <= 0) {
            return str;
        }
        // Single-character padding within the limit is handed to padLeftWithChar.
        if (padLen == 1 && pads <= 8192) {
            return padLeftWithChar(str, size, padStr.charAt(0));
        }

        if (pads == padLen) {
            return padStr.concat(str);
        } else if (pads < padLen) {
            // Pad text longer than needed is cut from its front, e.g. "bat", 5, "xyz" needs 2
            // chars and gives "xy" + "bat".
            return padStr.substring(0, pads).concat(str);
        } else {
            final char[] padding = new char[pads];
            final char[] padChars = padStr.toCharArray();
            // The pad string repeats cyclically, e.g. "bat", 8, "xyz" needs 5 chars, giving
            // "xyzxy" + "bat".
            for (int i = 0; i < pads; i++) {
                padding[i] = padChars[i % padLen];
            }
            return new String(padding).concat(str);
        }
    }

    public static String md5(String str) {
        // Null or empty input returns "" without hashing.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String cacheKey = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // Bytes come from the platform default charset, unlike hmacHex, which uses UTF-8, so
            // non-ASCII input can hash differently between the two.
            byte[] digestBytes = messageDigest.digest(str.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digestBytes) {
                // Masking with 0xFF turns negative bytes positive, and single digits get a leading
                // zero, so the result is always 32 hex characters.
                String h = Integer.toHexString(0xFF & b);
                if (h.length() == 1) {
                    h = "0" + h;
                }
                sb.append(h);
            }
            cacheKey = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields "", the same value as for empty input.
            cacheKey = "";
        }
        return cacheKey;
    }

    /**
     * 重复某个字符
     *
     * @param ch     要重复的字符
     * @param repeat 要重复的次数
     * @return 重复后的字符
     */
    public static String repeatChar(final char ch, final int repeat) {
        // Zero or negative counts return an empty string instead of reaching a negative array
        // allocation.
        if (repeat <= 0) {
            return "";
        }

        final char[] buf = new char[repeat];
        Arrays.fill(buf, ch);
        return new String(buf);
    }
}
