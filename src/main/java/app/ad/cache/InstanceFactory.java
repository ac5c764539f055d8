package app.ad.cache;

import OooO.o0OOO0o.OooO0Oo.o0000Ooo;
import OooO.o0OOO0o.OooO0OO.OooO00o;

public final class InstanceFactory extends o0000Ooo<AppSettings> implements OooO00o<AppSettings> {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    public InstanceFactory() {
        super(0);
    }

    @Override
    public final AppSettings invoke() {
        return new AppSettings(null);
    }
}
