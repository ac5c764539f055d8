package analytics.event;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface AsusDeviceIdService extends IInterface {
    public static abstract class Stub extends Binder implements AsusDeviceIdService {
        /**
         * Returns null for a null binder. A same-process object that already implements this
         * interface is returned as is; any other binder is wrapped in a Proxy.
         */
        public static AsusDeviceIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                if (localInterface != null && localInterface instanceof AsusDeviceIdService) {
                    return (AsusDeviceIdService) localInterface;
                } else {
                    return new Proxy(binder);
                }
            }
        }

        /**
         * Proxy only holds the binder and declares no remote calls of its own.
         */
        public static class Proxy implements AsusDeviceIdService {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }
        }
    }
}
