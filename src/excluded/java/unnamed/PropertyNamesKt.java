/*
 * Derives property names from accessor method names. getPropertyNames sends getter-style names to
 * getterPropertyName and setter-style names to getPropertyNameCandidates; anything else goes to
 * SpecialGetterProperties. The first two paths end in removeAccessorPrefix, which strips or swaps
 * a get, is or set prefix. It returns null when the name does not fit, and listOfNotNull then
 * drops those nulls.
 */
package unnamed;

import java.util.List;

public final class PropertyNamesKt {
    public static final List<Name2> getPropertyNames(Name2 getPropertyNames) {
        Intrinsics.checkNotNullParameter(getPropertyNames, "name");
        String asString = getPropertyNames.asString();
        Intrinsics.checkNotNullExpressionValue(asString, "asString(...)");
        if (JvmAbi.isGetterName(asString)) {
            return CollectionUtils.listOfNotNull(getterPropertyName(getPropertyNames));
        }
        if (JvmAbi.isSetterName(asString)) {
            return getPropertyNameCandidates(getPropertyNames);
        }
        return SpecialGetterProperties.INSTANCE.propertyNamesForGetter(getPropertyNames);
    }

    public static final Name2 getterPropertyName(Name2 methodName) {
        Intrinsics.checkNotNullParameter(methodName, "methodName");
        // Mask 12 keeps the flag at its default of true and passes no replacement, so the part
        // after get goes through decapitalizeSmart. The is attempt uses mask 8 and passes false,
        // so isOpen comes back unchanged as isOpen.
        Name2 removeAccessorPrefix$default = removeAccessorPrefix$default(methodName, "get", false, null, 12, null);
        return removeAccessorPrefix$default != null ? removeAccessorPrefix$default : removeAccessorPrefix$default(methodName, "is", false, null, 8, null);
    }

    public static final Name2 setterPropertyName(Name2 methodName, boolean z) {
        Intrinsics.checkNotNullParameter(methodName, "methodName");
        // Mask 4 forces the flag to true, but a non-null replacement returns before the flag is
        // read. With z true, setOpen gives isOpen; with z false, the rest, Open, is decapitalized.
        return removeAccessorPrefix$default(methodName, "set", false, z ? "is" : null, 4, null);
    }

    public static final Name2 removeAccessorPrefix(Name2 name2, String str, boolean z, String str2) {
        if (name2.isSpecial()) {
            return null;
        }
        String identifier = name2.getIdentifier();
        Intrinsics.checkNotNullExpressionValue(identifier, "getIdentifier(...)");
        // Rejects a name that does not start with the prefix, that equals the prefix, or whose
        // next character lies in a to z, since { follows z. So getter fails for get because t is
        // lower case, while getX passes.
        if (!StringUtils3.startsWith$default(identifier, str, false, 2, null) || identifier.length() == str.length() || ('a' <= identifier.charAt(str.length()) && '{' > identifier.charAt(str.length()))) {
            return null;
        }
        if (str2 != null) {
            return Name2.identifier(str2 + StringUtils4.removePrefix(identifier, str));
        }
        if (!z) {
            return name2;
        }
        String decapitalized = DecapitalizeKt.decapitalizeSmart(StringUtils4.removePrefix(identifier, str), true);
        if (!Name2.isValidIdentifier(decapitalized)) {
            return null;
        }
        return Name2.identifier(decapitalized);
    }

    public static Name2 removeAccessorPrefix$default(Name2 name2, String str, boolean z, String str2, int i, Object obj) {
        String str3;
        boolean z2;
        if ((i & 4) != 0) {
            z2 = true;
        } else {
            z2 = z;
        }
        if ((i & 8) != 0) {
            str3 = null;
        } else {
            str3 = str2;
        }
        return removeAccessorPrefix(name2, str, z2, str3);
    }

    public static final List<Name2> getPropertyNameCandidates(Name2 methodName) {
        Intrinsics.checkNotNullParameter(methodName, "methodName");
        return CollectionUtils.listOfNotNull(new Name2[]{setterPropertyName(methodName, false), setterPropertyName(methodName, true)});
    }
}
