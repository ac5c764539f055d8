package app.device.ids;

import com.google.gson.reflect.TypeToken;
import com.talrevo.base.mode.YBean;

import java.util.List;

/**
 * @description YBean 列表的泛型类型
 */
public final class BeanTypeToken extends TypeToken<List<? extends YBean>> {
}
