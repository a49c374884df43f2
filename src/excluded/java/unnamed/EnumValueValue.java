/*
 * Constant value that names one entry of an enum class, and its payload is the pair zz6.a builds
 * from the class id and entry name. a resolves the value's type through the module, and toString
 * joins the class and the entry with a dot.
 */
package unnamed;

public final class EnumValueValue extends av0<sm4<? extends an0, ? extends w74>> {
    public final an0 enumClassId;
    public final w74 enumEntryName;

    public EnumValueValue(an0 enumClassId, w74 enumEntryName) {
        ir2.g(enumClassId, "enumClassId");
        ir2.g(enumEntryName, "enumEntryName");
        super(zz6.a(enumClassId, enumEntryName));
        this.enumClassId = enumClassId;
        this.enumEntryName = enumEntryName;
    }

    @Override
    public i53 a(s14 module) {
        ir2.g(module, "module");
        // Falls through to the gr1 error type when zz1.b returns null, mb1.A rejects the class, or
        // its l() is null.
        tm0 enumClass = zz1.b(module, this.enumClassId);
        if (enumClass != null) {
            if (!mb1.A(enumClass)) {
                enumClass = null;
            }

            if (enumClass != null) {
                df6 defaultType = enumClass.l();
                if (defaultType != null) {
                    return defaultType;
                }
            }
        }

        return gr1.d(fr1.ERROR_ENUM_TYPE, this.enumClassId.toString(), this.enumEntryName.toString());
    }

    public final w74 getEnumEntryName() {
        return this.enumEntryName;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.enumClassId.h());
        builder.append('.');
        builder.append(this.enumEntryName);
        return builder.toString();
    }
}
