/*
 * Local Binder stub for a remote interface identified by a descriptor string. It answers one
 * transaction code itself by writing that descriptor into the reply and hands every other code to
 * Binder's default handling.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class DeathDetectorStub extends Binder implements IInterface {
    
    @Override
    public IBinder asBinder() {
        return this;
    }

    public DeathDetectorStub() {
        // Registering under the descriptor lets a queryLocalInterface call in the same process
        // return this object directly.
        attachInterface(this, "com.samsung.android.sdk.samsungpay.v2.ISPartnerAppDeathDetector");
    }

    @Override // android.os.Binder
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Only this one code is answered here. The reply gets the descriptor and true is returned
        // to mark the call as handled.
        if (i != 1598968902) {
            return super.onTransact(i, parcel, parcel2, i2);
        }
        parcel2.writeString("com.samsung.android.sdk.samsungpay.v2.ISPartnerAppDeathDetector");
        return true;
    }
}
