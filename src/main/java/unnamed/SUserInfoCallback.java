/*
 * Defines a Binder callback that receives either user info or a result code with an optional
 * Bundle from another process. Stub unpacks each incoming transaction, checks the interface token
 * and calls onUserInfoReceived or onResultReceived. Subclasses implement those two methods.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public interface SUserInfoCallback extends IInterface {

    public abstract static class Stub extends Binder implements SUserInfoCallback {
        public Stub() {
            // The descriptor registered here must match the token checked in onTransact and the
            // one returned for interface queries.
            this.attachInterface(this, "com.samsung.android.sdk" + ".samsungpay.v2.service.ISUserInfoCallback");
        }

        public android.os.IBinder asBinder() {
            return this;
        }

        public boolean onTransact(
                int code
                , android.os.Parcel data
                , android.os.Parcel reply
                , int flags) throws
                android.os.RemoteException {
            int resultCode;
            switch (code) {
                case 1: {
                    data.enforceInterface("com." + "samsung.android.sdk.samsungpay.v2.service" + ".ISUserInfoCallback");
                    android.os.Bundle userInfo;
                    // An int flag precedes each Bundle: 0 means null, and any other value means a
                    // parcelled Bundle follows.
                    if (0 != data.readInt()) {
                        userInfo = android.os.Bundle.CREATOR.createFromParcel(data);
                    } else {
                        userInfo = null;
                    }

                    this.onUserInfoReceived(userInfo);
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface("com." + "samsung.android.sdk.samsungpay.v2.service" + ".ISUserInfoCallback");
                    // Reads follow the sender's order: the result code first, then the flag and
                    // the optional Bundle.
                    resultCode = data.readInt();
                    android.os.Bundle result;
                    if (0 != data.readInt()) {
                        result = android.os.Bundle.CREATOR.createFromParcel(data);
                    } else {
                        result = null;
                    }

                    this.onResultReceived(resultCode, result);
                    reply.writeNoException();
                    return true;
                }
                // This value is IBinder.INTERFACE_TRANSACTION; the reply carries the descriptor.
                case 1598968902:
                    reply.writeString("com." + "samsung.android.sdk.samsungpay.v2.service" + ".ISUserInfoCallback");
                    return true;
                default:
                    // Unknown codes fall back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    void onResultReceived(int resultCode
            , android.os.Bundle result) throws android.os.RemoteException;

    void onUserInfoReceived(android.os.Bundle userInfo) throws android.os.RemoteException;
}
