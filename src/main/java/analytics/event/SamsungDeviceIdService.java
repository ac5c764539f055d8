/*
 * Talks to a Samsung device-ID service over Binder. asInterface returns a same-process
 * implementation directly or wraps a remote binder in Proxy, and Proxy.getOaid marshals one call
 * that returns a single string.
 */
package analytics.event;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SamsungDeviceIdService extends IInterface {
    public static abstract class Stub extends Binder implements SamsungDeviceIdService {
        /**
         * Returns null for a null binder. A same-process object that already implements this
         * interface is returned as is; any other binder is wrapped in a Proxy.
         */
        public static SamsungDeviceIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
                if (localInterface != null && localInterface instanceof SamsungDeviceIdService) {
                    return (SamsungDeviceIdService) localInterface;
                } else {
                    return new Proxy(binder);
                }
            }
        }

        public static class Proxy implements SamsungDeviceIdService {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Writes the interface token, then sends transaction FIRST_CALL_TRANSACTION with flags
             * 0 so the call waits for the reply. Any exception the remote side wrote is rethrown
             * by readException before the string result is read.
             */
            public String getOaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result;
                try {
                    data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    this.mRemote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }
        }
    }
}
