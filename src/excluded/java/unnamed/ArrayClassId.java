/*
 * Pairs a class id with an array nesting count and gives the pair value equality, a matching hash
 * and a nested text form. Each getter pair returns the same field under two names.
 */
package unnamed;

public final class ArrayClassId {
    public final an0 classId;
    public final int arrayDimensions;

    public ArrayClassId(an0 classId, int arrayDimensions) {
        ir2.g(classId, "classId");
        this.classId = classId;
        this.arrayDimensions = arrayDimensions;
    }

    public final an0 getClassId() {
        return this.classId;
    }

    public final int getArrayDimensions() {
        return this.arrayDimensions;
    }

    public final int getArrayDepth() {
        return this.arrayDimensions;
    }

    public final an0 getClassIdValue() {
        return this.classId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ArrayClassId)) {
            return false;
        } else {
            ArrayClassId arrayClassId = (ArrayClassId) other;
            if (!ir2.b(this.classId, arrayClassId.classId)) {
                return false;
            } else if (this.arrayDimensions != arrayClassId.arrayDimensions) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the count itself, so a class hash of 5 with 2 dimensions gives
        // 5 * 31 + 2 = 157, and large values wrap on overflow.
        int result = this.classId.hashCode() * 31;
        return result + Integer.hashCode(this.arrayDimensions);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        int dimensions = this.arrayDimensions;
        // With 2 dimensions this prints kotlin/Array<kotlin/Array< then the id then >>; with 0 or
        // a negative count both loops are skipped and only the id is printed.
        for (int i = 0; i < dimensions; i++) {
            builder.append("kotlin/Array<");
        }

        builder.append(this.classId);
        dimensions = this.arrayDimensions;
        for (int i = 0; i < dimensions; i++) {
            builder.append(">");
        }

        return builder.toString();
    }
}
