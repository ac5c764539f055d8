/*
 * BigDecimal helpers that parse numbers from strings, so price values such as eCPM avoid binary
 * floating-point rounding, plus a screen width lookup.
 */
package app.ads;

import android.content.Context;

import java.math.BigDecimal;

public class NumberUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 计算两个浮点数相乘后，指定小数位四舍五入
     *
     * @param v1 浮点数1
     * @param v2 浮点数2
     * @param dp 小数位数
     * @return 计算结果
     */
    public static String multiplyAndRound(String v1, String v2, int dp) {
        if (dp <= 0) {
            // A non-positive scale returns this message text instead of a number.
            return "保留的小数位数必须大于零";
        }

        BigDecimal bigDecimal1 = new BigDecimal(v1);
        BigDecimal bigDecimal2 = new BigDecimal(v2);

        BigDecimal result = bigDecimal1.multiply(bigDecimal2);
        // Half-up rounding: "2.25" times "1" at one place gives "2.3".
        result = result.setScale(dp, BigDecimal.ROUND_HALF_UP);

        return result.toString();
    }

    public static boolean isGreater(String v1, String v2) {
        BigDecimal bigDecimal1 = new BigDecimal(v1);
        BigDecimal bigDecimal2 = new BigDecimal(v2);

        // compareTo ignores scale, so "2.0" against "2.00" is not greater.
        return bigDecimal1.compareTo(bigDecimal2) > 0;
    }
}
