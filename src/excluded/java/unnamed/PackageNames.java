/*
 * Helpers over FqNamePackage values and dotted name strings: parent lookup, subpackage tests,
 * stripping a prefix package, validating a dotted Java name, and choosing a map value for a
 * package. findClosestValue relies on isParentPackage, which uses parentOf, and on relativeTo,
 * which uses isSubpackageOf, which in turn uses startsWithPackage. All functions are static and
 * keep no state.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class PackageNames {
    /**
     * Keeps only the entries whose key equals this package or is its direct parent. It then
     * returns the value of the kept entry with the shortest relativeTo(key, this) string, or null
     * when nothing is kept. For this = a.b.c, keys a.b.c and a.b are kept and key a is dropped,
     * since only the immediate parent counts and not further ancestors.
     */
    public static final <V> V findClosestValue(FqNamePackage fqNamePackage, Map<FqNamePackage, ? extends V> map) {
        Intrinsics.checkNotNullParameter(fqNamePackage, "<this>");
        Intrinsics.checkNotNullParameter(map, "values");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry entry2 : map.entrySet()) {
            FqNamePackage key = (FqNamePackage) entry2.getKey();
            if (Intrinsics.areEqual(fqNamePackage, key) || isParentPackage(fqNamePackage, key)) {
                linkedHashMap.put(entry2.getKey(), entry2.getValue());
            }
        }
        // An empty filter result returns null before any length is computed.
        Map filtered = linkedHashMap.isEmpty() ? null : linkedHashMap;
        if (filtered == null) {
            return null;
        }
        // pick the entry whose key is shortest relative to this package
        Iterator iterator = filtered.entrySet().iterator();
        Object minEntry;
        if (!iterator.hasNext()) {
            minEntry = null;
        } else {
            minEntry = iterator.next();
            if (iterator.hasNext()) {
                // A single kept entry is returned without computing any length.
                int length = relativeTo((FqNamePackage) ((Map.Entry) minEntry).getKey(), fqNamePackage).asString().length();
                do {
                    Object next = iterator.next();
                    int length2 = relativeTo((FqNamePackage) ((Map.Entry) next).getKey(), fqNamePackage).asString().length();
                    // Only a strictly shorter length replaces the current best, so among equal
                    // lengths the entry met first in the map's iteration order wins.
                    if (length > length2) {
                        minEntry = next;
                        length = length2;
                    }
                } while (iterator.hasNext());
            }
        }
        Map.Entry entry = (Map.Entry) minEntry;
        if (entry != null) {
            return (V) entry.getValue();
        }
        return null;
    }

    /**
     * True only when the second package is the direct parent of the first. For a root first
     * package, parentOf gives null, so the result is false for any non-null second package.
     */
    public static final boolean isParentPackage(FqNamePackage fqNamePackage, FqNamePackage fqNamePackage2) {
        Intrinsics.checkNotNullParameter(fqNamePackage, "<this>");
        Intrinsics.checkNotNullParameter(fqNamePackage2, "packageName");
        return Intrinsics.areEqual(parentOf(fqNamePackage), fqNamePackage2);
    }

    /**
     * Every package counts as a subpackage of itself and of the root. Otherwise the dotted strings
     * are compared, so a.b.c is under a.b but a.bc is not.
     */
    public static final boolean isSubpackageOf(FqNamePackage fqNamePackage, FqNamePackage fqNamePackage2) {
        Intrinsics.checkNotNullParameter(fqNamePackage, "<this>");
        Intrinsics.checkNotNullParameter(fqNamePackage2, "packageName");
        if (Intrinsics.areEqual(fqNamePackage, fqNamePackage2)) {
            return true;
        }
        if (fqNamePackage2.isRoot()) {
            return true;
        }
        return startsWithPackage(fqNamePackage.asString(), fqNamePackage2.asString());
    }

    /**
     * Case-sensitive prefix test that also needs a dot right after the prefix, so only whole
     * segments match. str must be longer than str2 whenever it starts with it, because
     * charAt(str2.length()) is read; isSubpackageOf meets this by handling equal packages first.
     */
    public static final boolean startsWithPackage(String str, String str2) {
        return StringsKt.startsWith(str, str2, false) && str.charAt(str2.length()) == '.';
    }

    /**
     * Scans the name once with a three-state machine. The first character, and each one after a
     * dot, must be a Java identifier start; every other character must be an identifier part or a
     * dot. So a.b1 passes, while 1a, .a, a..b and a.-b fail. Null returns false, and an empty name
     * returns true because the loop never runs.
     */
    public static final boolean isValidJavaName(String name) {
        if (name == null) {
            return false;
        }
        NumberPosition numberPosition = NumberPosition.BEGINNING;
        int i = 0;
        while (i < name.length()) {
            char charAt = name.charAt(i);
            switch (numberPosition) {
                case BEGINNING:
                case AFTER_DOT:
                    if (!Character.isJavaIdentifierStart(charAt)) {
                        return false;
                    }
                    numberPosition = NumberPosition.MIDDLE;
                    break;
                case MIDDLE:
                    if (charAt == '.') {
                        numberPosition = NumberPosition.AFTER_DOT;
                        break;
                    }
                    if (!Character.isJavaIdentifierPart(charAt)) {
                        return false;
                    }
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            i++;
        }
        // A trailing dot leaves the state at AFTER_DOT, so a name such as a.b. fails here.
        return numberPosition != NumberPosition.AFTER_DOT;
    }

    /**
     * Gives null for the root, so callers can compare the result directly without a separate root
     * check.
     */
    public static final FqNamePackage parentOf(FqNamePackage fqNamePackage) {
        Intrinsics.checkNotNullParameter(fqNamePackage, "<this>");
        if (fqNamePackage.isRoot()) {
            return null;
        }
        return fqNamePackage.parent();
    }

    /**
     * Strips a prefix package from this one, so com.x.y relative to com.x gives y. Returns this
     * unchanged when it is not under the prefix or the prefix is root, and returns ROOT when both
     * are equal.
     */
    public static final FqNamePackage relativeTo(FqNamePackage fqNamePackage, FqNamePackage fqNamePackage2) {
        Intrinsics.checkNotNullParameter(fqNamePackage, "<this>");
        Intrinsics.checkNotNullParameter(fqNamePackage2, "prefix");
        if (!isSubpackageOf(fqNamePackage, fqNamePackage2) || fqNamePackage2.isRoot()) {
            return fqNamePackage;
        }
        if (Intrinsics.areEqual(fqNamePackage, fqNamePackage2)) {
            return FqNamePackage.ROOT;
        }
        Object empty = FqNamePackage.EMPTY;
        // Skips the prefix and its dot: for com.x.y and com.x, the prefix length 5 plus 1 gives
        // index 6, leaving y.
        String substring = fqNamePackage.asString().substring(fqNamePackage2.asString().length() + 1);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        return new FqNamePackage(substring);
    }
}
