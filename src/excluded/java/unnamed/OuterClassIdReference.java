/*
 * Property reference to ClassIdentifier.getOuterClassId, kept as one shared instance; get casts
 * the receiver and returns its outer class identifier, which ClassResolverKt uses as the sequence
 * step.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;

public final class OuterClassIdReference extends PropertyReference1Impl {
    public static final OuterClassIdReference INSTANCE = new OuterClassIdReference();

    public OuterClassIdReference() {
        super(ClassIdentifier.class, "outerClassId", "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((ClassIdentifier) receiver).getOuterClassId();
    }
}
