/*
 * Obtains an ID from a bound service. Each fetch asks the subclass for a fresh intent and
 * converter and passes them to a BlockingServiceCall, whose string result becomes the IdResult.
 */
package analytics.event;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public abstract class ServiceIdProvider<SERVICE> implements IdProvider {
    public final String action;
    public Callback2<Boolean> supportChecker = new Callback2<Boolean>() {
        @Override
        public Boolean call(Object... args) {
            Context context = (Context) args[0];
            String packageName = action;
            // The action string is what gets passed as the package name to check.
            return CryptoUtils.isPackageInstalled(context, packageName);
        }
    };

    public ServiceIdProvider(String action) {
        this.action = action;
    }

    public abstract BlockingServiceCall.Converter<SERVICE, String> createParser();

    public abstract Intent createIntent(Context context);

    @Override
    public boolean isSupported(Context context) {
        // A null context reports unsupported without consulting supportChecker.
        return context == null ? false : supportChecker.get(context);
    }

    @Override
    public IdProvider.IdResult fetchIdInfo(Context context) {
        BlockingServiceCall<SERVICE, String> serviceCall = new BlockingServiceCall<SERVICE, String>(context, createIntent(context), createParser());
        String info = serviceCall.call();
        // A null or empty answer yields null instead of an IdResult with an empty id.
        if (TextUtils.isEmpty(info)) {
            return null;
        } else {
            IdProvider.IdResult result = new IdProvider.IdResult();
            result.id = info;
            return result;
        }
    }
}
