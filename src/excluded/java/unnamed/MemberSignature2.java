/*
 * Holds one member signature string and builds such strings through the companion's factories,
 * which join names, descriptors and parameter indexes into fixed shapes. Equality and hashing
 * depend only on that string, so two instances built the same way are interchangeable as map keys.
 */
package unnamed;

public final class MemberSignature2 {
    public final String signature;
    public static final Companion Companion = new Companion(null);

    /**
     * The marker argument is ignored; this only forwards to the one-argument constructor.
     */
    public MemberSignature2(String signature, o71 marker) {
        this(signature);
    }

    public MemberSignature2(String signature) {
        this.signature = signature;
    }

    public final String getSignature() {
        return this.signature;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MemberSignature2)) {
            return false;
        }
        // Compares only the signature strings, which keeps equals consistent with hashCode below.
        return ir2.b(this.signature, ((MemberSignature2) obj).signature);
    }

    public int hashCode() {
        return this.signature.hashCode();
    }

    public String toString() {
        return "MemberSignature(signature=" + this.signature + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Puts '#' between name and descriptor, e.g. "foo" and "(I)V" give "foo#(I)V".
         */
        public final MemberSignature2 fromMethod(String name, String desc) {
            ir2.g(name, "name");
            ir2.g(desc, "desc");
            return new MemberSignature2(name + '#' + desc);
        }

        /**
         * NameDescPair takes the '#' form, NameDescCopy the joined form with no separator; any
         * other subtype throws pc4.
         */
        public final MemberSignature2 fromJvmMemberSignature(MemberSignature memberSignature) {
            ir2.g(memberSignature, "signature");
            if (memberSignature instanceof MemberSignature.NameDescPair) {
                return fromMethod(((MemberSignature.NameDescPair) memberSignature).simpleName(), ((MemberSignature.NameDescPair) memberSignature).descriptor());
            } else if (memberSignature instanceof MemberSignature.NameDescCopy) {
                return fromMethodNameAndDesc(((MemberSignature.NameDescCopy) memberSignature).simpleName(), ((MemberSignature.NameDescCopy) memberSignature).descriptor());
            } else {
                throw new pc4();
            }
        }

        /**
         * Appends '@' and the index, e.g. "foo(I)V" with 0 gives "foo(I)V@0".
         */
        public final MemberSignature2 fromMethodSignatureAndParameterIndex(MemberSignature2 memberSignature, int i) {
            ir2.g(memberSignature, "signature");
            return new MemberSignature2(memberSignature.getSignature() + '@' + i);
        }

        /**
         * Looks up the name and descriptor strings by their indexes in the resolver, then joins
         * them with no separator.
         */
        public final MemberSignature2 fromProtoBuf(StringResolver2 nameResolver, ProtoDescriptors.MemberSignatureProto memberSignatureProto) {
            ir2.g(nameResolver, "nameResolver");
            ir2.g(memberSignatureProto, "signature");
            return fromMethodNameAndDesc(nameResolver.getString(memberSignatureProto.getNameIndex()), nameResolver.getString(memberSignatureProto.getDescIndex()));
        }

        /**
         * Concatenates with no separator, e.g. "foo" and "(I)V" give "foo(I)V".
         */
        public final MemberSignature2 fromMethodNameAndDesc(String name, String desc) {
            ir2.g(name, "name");
            ir2.g(desc, "desc");
            return new MemberSignature2(name + desc);
        }

        public Companion(o71 marker) {
            this();
        }
    }
}
