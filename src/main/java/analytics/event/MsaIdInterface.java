/*
 * Binder interface whose Stub.asInterface turns an IBinder into a MsaIdInterface. It returns the
 * in-process implementation when one is registered, and a Proxy otherwise. Proxy only keeps the
 * binder to hand back from asBinder, since the interface declares no call methods of its own.
 */
package analytics.event;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface MsaIdInterface extends IInterface{

    abstract class Stub extends Binder implements MsaIdInterface {
        public static MsaIdInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // Uses the in-process object when one is registered under this descriptor; otherwise
            // wraps the binder in Proxy.
            IInterface localInterface = iBinder.queryLocalInterface("com.bun.lib.MsaIdInterface");
            if (localInterface != null && localInterface instanceof MsaIdInterface) {
                return (MsaIdInterface) localInterface;
            }
            return new Proxy(iBinder);
        }

        public static class Proxy implements MsaIdInterface {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
