/*
 * Stateless, so the shared INSTANCE can be reused; arguments of the wrong type fail at the casts
 * with ClassCastException.
 */
package unnamed;

/**
 * Two-argument function that passes its arguments to TransactionMapper.map.
 */
public class TransactionPairInvoker implements Function2 {

    public static final TransactionPairInvoker INSTANCE = new TransactionPairInvoker();

    @Override
    public Object invoke(Object p1, Object p2) {
        TransactionDetails first = (TransactionDetails) p1;
        MemberSignature2 second = (MemberSignature2) p2;
        return TransactionMapper.map(first, second);
    }
}
