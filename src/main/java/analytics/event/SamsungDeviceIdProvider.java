/*
 * Supplies what ServiceIdProvider needs to read an ID from a vendor device-ID service: an explicit
 * intent naming the service component, and a converter in the BlockingServiceCall form. The
 * converter wraps the binder through the generated Stub and calls getOaid on the proxy. A
 * RemoteException from that call propagates out of callService.
 */
package analytics.event;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

public final class SamsungDeviceIdProvider extends ServiceIdProvider<SamsungDeviceIdService> {

    public SamsungDeviceIdProvider() {
        super("com.samsung.android.deviceidservice");
    }

    @Override
    public BlockingServiceCall.Converter<SamsungDeviceIdService, String> createParser() {
        return new BlockingServiceCall.Converter<SamsungDeviceIdService, String>() {
            @Override
            public SamsungDeviceIdService toService(IBinder binder) {
                return SamsungDeviceIdService.Stub.asInterface(binder);
            }

            @Override
            public String callService(SamsungDeviceIdService idService) throws RemoteException {
                return ((SamsungDeviceIdService.Stub.Proxy) idService).getOaid();
            }
        };
    }

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        return intent;
    }
}
