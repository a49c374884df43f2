/*
 * Turns a payment SDK card-list callback into the result of a suspended call through the
 * Continuation it holds. An error callback hands the bundle to SamsungPayMethod.resumeWithError. A
 * card list resumes with true when any card's value from a() matches the card brands the config
 * derives from its supported networks, and false otherwise. A null list also resumes with false.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import android.os.Bundle;

import ch.datatrans.payment.paymentmethods.SamsungPayConfig;

import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SamsungPayCardListener implements com.samsung.android.sdk.samsungpay.v2.payment.d.d_2 {
    

    
    public final SamsungPayMethod paymentHandler;
    public final Continuation continuation;

    public SamsungPayCardListener(SamsungPayMethod samsungPayMethod, Continuation continuation) {
        this.paymentHandler = samsungPayMethod;
        this.continuation = continuation;
    }

    @Override
    public final void a(int i, Bundle bundle) {
        // Checks that the bundle is not null and hands it, with the continuation, to the payment
        // method's error path.
        ir2.g(bundle, "bundle");
        SamsungPayMethod.resumeWithError(this.paymentHandler, this.continuation, bundle);
    }

    @Override
    public final void b(List list) {
        if (list != null) {
            // The list is pre-sized to the source list's size, or to 10 when IterableUtils cannot
            // tell the size.
            Collection collection = new ArrayList<>(IterableUtils.collectionSizeOrDefault(list, 10));
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                collection.add(((CardInfo) iterator.next()).a());
            }
            SamsungPayConfig config = this.paymentHandler.samsungPayConfig;
            // The accepted brands come from the config's own supported networks each time a card
            // list arrives. Nothing is cached here.
            List cardBrands = config.getCardBrands$lib_release(config.getSupportedNetworks$lib_release());
            Continuation resultContinuation = this.continuation;
            ResumeResult.Companion companion = ResumeResult.Companion;
            // Supported when any of the user's cards has a brand the config accepts.
            resultContinuation.resumeWith(ResumeResult.of(!CollectionOps.intersect(collection, cardBrands).isEmpty()));
            return;
        }
        // A null card list is treated as "no supported card" rather than as an error.
        Continuation resultContinuation = this.continuation;
        ResumeResult.Companion companion = ResumeResult.Companion;
        resultContinuation.resumeWith(ResumeResult.of(Boolean.FALSE));
    }
}
