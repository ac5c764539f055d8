/*
 * Reads a text asset from the app's AssetManager into one string and parses a YBean list from it
 * with Gson. loadBeanList decodes the asset name with WidgetHelperKt.decodeText, reads that asset,
 * decodes its content the same way, then parses it with the BeanTypeToken list type.
 */
package app.device.ids;

import kotlin.jvm.internal.Intrinsics;

import app.listener.WidgetHelperKt;

import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.talrevo.base.mode.YBean;
import com.talrevo.base.ybase.YBastApp;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

/**
 * @des assets 文件读取 解析
 */
public final class AssetBeans {
    public static final AssetBeans instance = new AssetBeans();

    public final String readAsset(String name) {
        Intrinsics.checkNotNullParameter(name, "fileName");

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = YBastApp.yApp.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(name)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    // readLine drops line breaks, so lines are joined with nothing between them.
                    stringBuilder.append(line);
                }
            }
        } catch (Exception e) {
            // A missing or unreadable asset gives whatever was read so far, possibly an empty
            // string, never null.
            e.printStackTrace();
        }
        String string = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(string, "stringBuilder.toString()");
        return string;
    }

    public final List<YBean> loadBeanList() {
        List<YBean> list = null;
        try {
            Type type = new BeanTypeToken().getType();
            String json = WidgetHelperKt.decodeText(readAsset(WidgetHelperKt.decodeText("")));
            Gson gson = new Gson();
            // Any failure in decoding or parsing leaves list null, so callers must handle null.
            list = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
