/*
 * Recognises members that match java.lang.Object's toString, hashCode and equals.
 * isBuiltinObjectMethod checks the name and the parameters and hands the equals case to
 * hasObjectEqualsSignature. isOverridingObjectMethod applies that check only to members whose
 * class data is an interface.
 */
package unnamed;

public final class ObjectMethodsKt {
    /**
     * Returns true only when singleOrNull yields a parameter whose type is a classifier type
     * naming java.lang.Object; equals(String), for example, gives false.
     */
    public static final boolean hasObjectEqualsSignature(MethodMember method) {
        ValueParameter parameter = CollectionExtensions.singleOrNull(method.getValueParameters());
        ClassifierType classifierType = null;
        MemberType type;
        if (parameter != null) {
            type = parameter.getType();
        } else {
            type = null;
        }

        if (type instanceof ClassifierType) {
            classifierType = (ClassifierType) type;
        }

        boolean isObjectParameter = false;
        if (classifierType == null) {
            return false;
        }
        Classifier classifier = classifierType.getClassifier();
        if (classifier instanceof ReflectClass) {
            QualifiedName fqName = ((ReflectClass) classifier).getFqName();
            if (fqName != null && Intrinsics.b(fqName.asString(), "java.lang.Object")) {
                isObjectParameter = true;
            }
        }

        return isObjectParameter;
    }

    public static final boolean isBuiltinObjectMethod(MethodMember method) {
        String name = method.getName().asString();
        // Each case matches the hash of the name and then compares the string itself, so a
        // different name with the same hash still returns false.
        switch (name.hashCode()) {
            case -1776922004:
                if (!name.equals("toString")) {
                    return false;
                }
                break;
            case -1295482945:
                if (!name.equals("equals")) {
                    return false;
                }

                return hasObjectEqualsSignature(method);
            case 147696667:
                if (!name.equals("hashCode")) {
                    return false;
                }
                break;
            default:
                return false;
        }

        // toString and hashCode qualify only with no parameters, so toString(int) is rejected.
        return method.getValueParameters().isEmpty();
    }

    public static final boolean isOverridingObjectMethod(ClassDataProvider member) {
        Intrinsics.g(member, "<this>");
        return member.getClassData().isInterface() && member instanceof MethodMember && isBuiltinObjectMethod((MethodMember) member);
    }

}
