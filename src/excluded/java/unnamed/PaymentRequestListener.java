/*
 * Holds a client object, an array of request types and a result callback. Its one overridden
 * method forwards all three unchanged, together with the service interface and listener it
 * receives, to a static method on the client's class. The static create method builds an instance
 * and returns it typed as the implemented interface.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.IInterface;
import android.os.RemoteException;

import com.samsung.android.sdk.samsungpay.v2.service.RequestType;

public final class PaymentRequestListener implements com.samsung.android.sdk.samsungpay.v2.e_2.d {
    public final com.samsung.android.sdk.samsungpay.v2.payment.d paymentClient;
    public final RequestType[] requestTypes;
    public final PaymentResultCallback callback;

    public PaymentRequestListener(com.samsung.android.sdk.samsungpay.v2.payment.d client, RequestType[] types, PaymentResultCallback cb) {
        this.paymentClient = client;
        this.requestTypes = types;
        this.callback = cb;
    }

    public static com.samsung.android.sdk.samsungpay.v2.e_2.d create(com.samsung.android.sdk.samsungpay.v2.payment.d client, RequestType[] types, PaymentResultCallback cb) {
        return new PaymentRequestListener(client, types, cb);
    }

    @Override
    public void a(IInterface service, com.samsung.android.sdk.samsungpay.v2.e_2 listener) throws PackageManager.NameNotFoundException, RemoteException {
        // The package-manager and remote exceptions declared by this method are not caught here,
        // so they reach whoever invoked the callback.
        com.samsung.android.sdk.samsungpay.v2.payment.d.t(this.paymentClient, this.requestTypes, this.callback, service, listener);
    }
}
