/*
 * Decides, for each ad price shown, whether to send the one-time key-behavior report through
 * YSky.reqYReport("1000"), using remote behavior config from YSky and counters kept in MMKV.
 * reportPrice returns early once the isLoadEcpm flag is set or once the bid window, in minutes
 * from firstLoadRequest, has passed. With a positive sumPrice configured it adds up prices and
 * reports when the total reaches it. Otherwise, by config type, it counts prices that meet a
 * per-ad-type floor and reports when those counts meet the frequency rules.
 */
package app.ads;

import android.text.TextUtils;
import android.util.Log;

import com.talrevo.base.YSky;
import com.talrevo.base.ybuts.LogUtils;
import com.talrevo.base.yuts.YMmkvUtils;

import java.math.BigDecimal;

public class PriceReporter {

    public static class Holder {
        /**
         * Nested holder class, so the JVM creates the single instance on first access to
         * Holder.instance.
         */
        public static final PriceReporter instance = new PriceReporter();
    }

    /**
     * type     广告类型
     * price    ecpm价格
     */
    public void reportPrice(int type, String price) {
        Log.i("上报", "type =" + type + "--price =" + price);
        // Without behavior config nothing is counted or stored.
        if (YSky.getYKeyBehaviors() == null) return;
        //判断是否已执行上报接口
        if (YMmkvUtils.getBoolean("isLoadEcpm", false))
            return;
        //判断是否超过周期
        if (YMmkvUtils.getLong("firstLoadRequest") > 0
                && System.currentTimeMillis() - YMmkvUtils.getLong("firstLoadRequest") > Long.parseLong(YSky.getYKeyBehaviors().getBid()) * 60 * 1000) {
            // Example: bid "30" gives a 1,800,000 ms window, so a first request 31 minutes ago
            // returns here; a stored firstLoadRequest of zero or less skips this check.
            return;
        }


        // signum() > 0 sends a zero or negative sumPrice on to the per-type rules; a non-numeric
        // one throws NumberFormatException.
        if (YSky.getYKeyBehaviors().getSumPrice() != null  // 判断是否存在
                && !YSky.getYKeyBehaviors().getSumPrice().isEmpty()
                && new BigDecimal(YSky.getYKeyBehaviors().getSumPrice()).signum() > 0
        ) { //配置了 sumPrice 时，按累计收益判断是否上报

            //计算
            String sumPrice = YMmkvUtils.getString("sumPrice");
            Log.i("上报", "sumPrice =" + sumPrice);
            String addPrice = price;
            if (!TextUtils.isEmpty(sumPrice)) {
                // Example: stored "12.3" plus price "0.46" gives 12.76, stored as "12.8"; the very
                // first price is stored unrounded.
                addPrice = new BigDecimal(sumPrice).add(new BigDecimal(price)).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
            }
            Log.i("上报", "addPrice =" + addPrice);
            // The total is saved before the threshold check so it carries over to later calls.
            YMmkvUtils.set("sumPrice", addPrice);
            //判断累计收益是否达到远程配置的 sumPrice
            if (!NumberUtils.isGreater(NumberUtils.multiplyAndRound(YSky.getYKeyBehaviors().getSumPrice(), "1", 1), addPrice)) {
                // Reached when the total is at least the configured sumPrice at one decimal place:
                // config "10" and total "10.0" report, since 10.0 is not greater than 10.0.
                LogUtils.eTag("上报", "sumPrice: ${getKeyConfig()!!.sumPrice}");
                // Setting the flag makes every later call stop at the isLoadEcpm check.
                YMmkvUtils.set("isLoadEcpm", Boolean.TRUE);
                YSky.reqYReport("1000");
            }
            // Returning here keeps sumPrice mode from also running the per-type counting.
            return;

        }
        //1、判断是否在配置表中
        int adPrice = -1;
        // The ad type picks one config field of the form "price-count"; "50-3" gives a floor of 50
        // here and a needed count of 3 in type "1" mode. A field that does not split into exactly
        // two parts leaves adPrice at -1.
        if (type == Integer.parseInt(YSky.decode(""))) {
            if (!TextUtils.isEmpty(YSky.getYKeyBehaviors().getKppricenew()) && YSky.getYKeyBehaviors().getKppricenew().split("-").length == 2) {
                adPrice = Integer.parseInt(YSky.getYKeyBehaviors().getKppricenew().split("-")[0]);
            }
        } else if (type == Integer.parseInt(YSky.decode(""))) {
            if (!TextUtils.isEmpty(YSky.getYKeyBehaviors().getQppricenew()) && YSky.getYKeyBehaviors().getQppricenew().split("-").length == 2) {
                adPrice = Integer.parseInt(YSky.getYKeyBehaviors().getQppricenew().split("-")[0]);
            }
        } else if (type == Integer.parseInt(YSky.decode(""))) {
            if (!TextUtils.isEmpty(YSky.getYKeyBehaviors().getCppricenew()) && YSky.getYKeyBehaviors().getCppricenew().split("-").length == 2) {
                adPrice = Integer.parseInt(YSky.getYKeyBehaviors().getCppricenew().split("-")[0]);
            }
        }
        //2、比较ecpm是否小于配置
        if (YSky.getYKeyBehaviors().getType().equals("0")) {
            // A price counts when it is at least the floor: floor 50 counts "50.0" but not "49.9".
            if (adPrice != -1 && !NumberUtils.isGreater(NumberUtils.multiplyAndRound(String.valueOf(adPrice), "1", 1), price)) {
                if (type == Integer.parseInt(YSky.decode(""))) {
                    YMmkvUtils.set("kppricenew", YMmkvUtils.getInt("kppricenew", 0) + 1);
                } else if (type == Integer.parseInt(YSky.decode(""))) {
                    YMmkvUtils.set("qppricenew", YMmkvUtils.getInt("qppricenew", 0) + 1);
                } else if (type == Integer.parseInt(YSky.decode(""))) {
                    YMmkvUtils.set("cppricenew", YMmkvUtils.getInt("cppricenew", 0) + 1);
                }
            }

            // Type "0" reports once the three counters together reach frequency, for example 2 + 0
            // + 1 against frequency "3".
            if (YMmkvUtils.getInt("kppricenew", 0) + YMmkvUtils.getInt("cppricenew", 0) + YMmkvUtils.getInt("qppricenew", 0) >= Integer.parseInt(YSky.getYKeyBehaviors().getFrequency())) {
                YMmkvUtils.set("isLoadEcpm", Boolean.TRUE);
                YSky.reqYReport("1000");
            }


        } else if (YSky.getYKeyBehaviors().getType().equals("1")) {

            // Type "1" keeps separate counters with a "1" suffix, so the two modes never share
            // counts.
            if (adPrice != -1 && !NumberUtils.isGreater(NumberUtils.multiplyAndRound(String.valueOf(adPrice), "1", 1), price)) {
                if (type == Integer.parseInt(YSky.decode(""))) {
                    YMmkvUtils.set("kppricenew1", YMmkvUtils.getInt("kppricenew1", 0) + 1);
                } else if (type == Integer.parseInt(YSky.decode(""))) {
                    YMmkvUtils.set("qppricenew1", YMmkvUtils.getInt("qppricenew1", 0) + 1);
                } else if (type == Integer.parseInt(YSky.decode(""))) {
                    YMmkvUtils.set("cppricenew1", YMmkvUtils.getInt("cppricenew1", 0) + 1);
                }
            }
            // Type "1" first needs the stored firstLoadRequestSum to reach frequency; this method
            // only reads that value.
            if (YMmkvUtils.getInt("firstLoadRequestSum", 0) >= Integer.parseInt(YSky.getYKeyBehaviors().getFrequency())) {
                boolean kp, cp, qp;
                // An ad type with no valid "price-count" config counts as met, so only configured
                // types hold back the report.
                if (TextUtils.isEmpty(YSky.getYKeyBehaviors().getKppricenew()) || YSky.getYKeyBehaviors().getKppricenew().split("-").length != 2) {
                    kp = true;
                } else {
                    kp = YMmkvUtils.getInt("kppricenew1", 0) >= Integer.parseInt(YSky.getYKeyBehaviors().getKppricenew().split("-")[1]);
                }
                if (TextUtils.isEmpty(YSky.getYKeyBehaviors().getCppricenew()) || YSky.getYKeyBehaviors().getCppricenew().split("-").length != 2) {
                    cp = true;
                } else {
                    cp = YMmkvUtils.getInt("cppricenew1", 0) >= Integer.parseInt(YSky.getYKeyBehaviors().getCppricenew().split("-")[1]);
                }
                if (TextUtils.isEmpty(YSky.getYKeyBehaviors().getQppricenew()) || YSky.getYKeyBehaviors().getQppricenew().split("-").length != 2) {
                    qp = true;
                } else {
                    qp = YMmkvUtils.getInt("qppricenew1", 0) >= Integer.parseInt(YSky.getYKeyBehaviors().getQppricenew().split("-")[1]);
                }

                // Example: kppricenew "50-3" with kppricenew1 at 3 and the other two fields unset
                // reports.
                if (kp && cp && qp) {
                    YMmkvUtils.set("isLoadEcpm", Boolean.TRUE);
                    YSky.reqYReport("1000");
                }
            }
        }
    }


}
