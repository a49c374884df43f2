/*
 * Adapts a five-argument call to a one-argument transformer: the four construction values are
 * kept, and invoke casts its input to q53 and hands them with it to nd5.i, so any other input type
 * throws ClassCastException.
 */
package unnamed;

public class ClassifierSubstitution implements Transformer {
    public final tm0 owner;
    public final nd5 substitutor;
    public final df6 delegate;
    public final lv2 typeParameters;

    public ClassifierSubstitution(tm0 owner, nd5 substitutor, df6 delegate, lv2 typeParameters) {
        this.owner = owner;
        this.substitutor = substitutor;
        this.delegate = delegate;
        this.typeParameters = typeParameters;
    }

    @Override
    public Object invoke(Object inputForNextStep) {
        q53 argRewrite = (q53) inputForNextStep;
        return nd5.i(owner, substitutor, delegate, typeParameters, argRewrite);
    }
}
