/*
 * Stateless converter shared through one static instance. It turns a service binder into an
 * IInterface by handing the binder to a Samsung Pay SDK helper.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class SamsungPayServiceFactory implements com.samsung.android.sdk.samsungpay.v2.j.d {
    public static final SamsungPayServiceFactory instance;

    static {
        SamsungPayServiceFactory createSamsungPayService = new SamsungPayServiceFactory();
        instance = createSamsungPayService;
    }

    public static com.samsung.android.sdk.samsungpay.v2.j.d getInstance() {
        return instance;
    }

    @Override // com.samsung.android.sdk.samsungpay.v2.j.d
    public IInterface a(IBinder binder) {
        // No checking or caching happens here; the result is whatever the library helper returns
        // for this binder.
        return com.samsung.android.sdk.samsungpay.v2.payment.c_2.a.G(binder);
    }
}
