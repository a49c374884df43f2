/*
 * Points on a binary curve are held in lambda form: x, a lambda value stored in place of y, and
 * one projective z in zs[0]. Points whose x is zero are special cases in every method. Addition
 * brings both points to a common denominator by multiplying each by the other's z, and skips that
 * multiply when z is one. Products are built in nine-limb scratch arrays through ECFieldOps, and
 * some sums are gathered unreduced in 18-limb arrays and reduced once. twicePlus fuses a doubling
 * with an addition when the second point has z of one, and otherwise falls back to twice then add.
 */
package com.solretix.internal;

/**
 * Curve point whose coordinates are nine-limb binary field elements; y holds the lambda value
 * from which the affine y-coordinate is derived (see {@link #getY()}).
 */
public final class ECPointImpl extends CurvePoint.BinaryPoint {

    /**
     * @param curve The curve for this point.
     * @param x x-coordinate
     * @param y y-coordinate
     */
    public ECPointImpl(
            final Curve curve,
            final FieldElement x,
            final FieldElement y) {
        // Delegates with compression turned off, which is also the state that detach gives its
        // result.
        this(curve, x, y, false);
    }

    /**
     * @param curve The curve for this point.
     * @param x x-coordinate
     * @param y y-coordinate
     * @param withCompression If true, encode this point with compression.
     */
    public ECPointImpl(
            final Curve curve,
            final FieldElement x,
            final FieldElement y,
            final boolean withCompression) {
        super(curve, x, y);

        // x and y must be both null or both set; a single null is rejected, after the superclass
        // has already been constructed.
        if ((x == null) != (y == null)) {
            throw new IllegalArgumentException(
                    "Exactly one of the field elements is null");
        }
        // Every point that negate, add, twicePlus and twice construct with new ECPointImpl
        // receives this flag.
        this.withCompression = withCompression;
    }

    /**
     * @param curve The curve for this point.
     * @param x x-coordinate
     * @param y y-coordinate
     * @param zs Projective z-coordinates
     * @param withCompression If true, encode this point with compression.
     */
    public ECPointImpl(
            final Curve curve,
            final FieldElement x,
            final FieldElement y,
            final FieldElement[] zs,
            final boolean withCompression) {
        super(curve, x, y, zs);

        // The z-coordinates come from the caller, and the arithmetic reads zs[0] from them.
        this.withCompression = withCompression;
    }

    @Override
    public final boolean getCompressionYTilde() {
        // Works on the raw stored values, so the y side of the test uses lambda, not the affine y
        // that getY derives.
        final FieldElement rawX = this.getRawX();
        if (rawX.isZero()) {
            // A zero x gives nothing to compare against, so the result is fixed at false.
            return false;
        }
        return this.getRawY().testBitZero() != rawX.testBitZero();
    }

    @Override
    public final CurvePoint negate() {
        // Infinity and points with x zero are returned unchanged, so each acts as its own
        // negative.
        if (!this.isInfinity()) {
            final FieldElement x1 = this.x;
            if (!x1.isZero()) {
                final FieldElement l1 = this.y;
                final FieldElement z1 = this.zs[0];
                final FieldElement[] rs = new FieldElement[] {z1};
                // Negation keeps x and z and adds z to lambda; the new zs array holds the same z1
                // element.
                return new ECPointImpl(this.curve, x1, l1.add(z1), rs, this.withCompression);
            }
        }
        return this;
    }

    @Override
    public final CurvePoint add(
            final CurvePoint b) {
        // If either operand is infinity, the other operand is returned as it is.
        if (this.isInfinity()) {
            return b;
        }
        if (b.isInfinity()) {
            return this;
        }
        final Curve curve = this.getCurve();
        final ECFieldElementImpl x1 = (ECFieldElementImpl)this.x;
        final ECFieldElementImpl x2 = (ECFieldElementImpl)b.getRawX();
        // The general formulas need this point's x to be nonzero. Two zero-x points sum to
        // infinity, and a zero-x point on the left is handled by swapping the call.
        if (x1.isZero()) {
            if (x2.isZero()) {
                return curve.getInfinity();
            }
            return b.add(this);
        }
        final ECFieldElementImpl l1 = (ECFieldElementImpl)this.y,
                z1 = (ECFieldElementImpl)this.zs[0];
        final ECFieldElementImpl l2 = (ECFieldElementImpl)b.getRawY(),
                z2 = (ECFieldElementImpl)b.getZ(0);

        // Scratch limbs: t1 and t3 take u1 and s1 when z2 is not one, and t2 and t4 take u2 and s2
        // when z1 is not one. All four are reused for the result.
        final long[] t1 = new long[9];
        final long[] t2 = new long[9];
        final long[] t3 = new long[9];
        final long[] t4 = new long[9];

        // A null precomputation marks z1 as one. It also decides whether z1 is multiplied into z3
        // at the end.
        final long[] z1Precomp = z1.isOne() ? null : ECFieldOps.precompute(z1.limbs);
        long[] u2 = x2.limbs;
        final long[] s2;
        if (z1Precomp == null) {
            s2 = l2.limbs;
        } else {
            ECFieldOps.multiplyPrecomputed(u2, z1Precomp, t2);
            ECFieldOps.multiplyPrecomputed(l2.limbs, z1Precomp, t4);
            u2 = t2;
            s2 = t4;
        }

        // Same as for z1: u1 = x1*z2 and s1 = l1*z2, so that u1, u2 and s1, s2 share the
        // denominator z1*z2.
        final long[] z2Precomp = z2.isOne() ? null : ECFieldOps.precompute(z2.limbs);
        long[] u1 = x1.limbs;
        final long[] s1;
        if (z2Precomp == null) {
            s1 = l1.limbs;
        } else {
            ECFieldOps.multiplyPrecomputed(u1, z2Precomp, t1);
            ECFieldOps.multiplyPrecomputed(l1.limbs, z2Precomp, t3);
            u1 = t1;
            s1 = t3;
        }

        // t3 = s1 + s2, t4 = u1 + u2
        ECFieldOps.add(s1, s2, t3);
        ECFieldOps.add(u1, u2, t4);
        // A nonzero limb means u1 and u2 differ, so the two x values differ and the general sum
        // applies. If all nine limbs are zero, the loop further down decides between infinity and
        // doubling.
        for (int i = 0; i < 9; i++) {
            if (t4[i] != 0L) {
                final FieldElement x3;
                final ECFieldElementImpl z3;
                final ECFieldElementImpl l3;
                // b's x is zero, so its stored y is what its getY returns. This point is
                // normalized and the chord slope l is computed in affine terms.
                if (x2.isZero()) {
                    // Work from the normalized form of this point
                    final CurvePoint p = this.normalize();
                    final FieldElement px = (ECFieldElementImpl)p.getX();
                    final FieldElement py = p.getY();
                    final FieldElement l = py.add(l2).divide(px);
                    // x3 = l^2 + l + px + 1; if that is zero, the result is the fixed zero-x
                    // point.
                    x3 = (ECFieldElementImpl)l.square().add(l).add(px).addOne();
                    if (x3.isZero()) {
                        return new ECPointImpl(curve, x3, CurveConstants.Y_FOR_ZERO_X, this.withCompression);
                    }
                    // The result's lambda is (l*(px+x3) + x3 + py)/x3 + x3 and z3 is one, so the
                    // result is affine.
                    l3 = (ECFieldElementImpl)l.multiply(px.add(x3)).add(x3).add(py).divide(x3).add(x3);
                    z3 = (ECFieldElementImpl)curve.fromValue(NumberConstants.ONE);
                } else {
                    // From here t4 holds B = (u1+u2)^2 and t3 holds A = s1+s2. aPrecomp lets A be
                    // multiplied several times, and x3 = (u1*A)*(u2*A).
                    ECFieldOps.square(t4, t4);
                    final long[] aPrecomp = ECFieldOps.precompute(t3);
                    ECFieldOps.multiplyPrecomputed(u1, aPrecomp, t1);
                    ECFieldOps.multiplyPrecomputed(u2, aPrecomp, t2);
                    final ECFieldElementImpl rx = new ECFieldElementImpl(t1);
                    ECFieldOps.multiply(t1, t2, rx.limbs);
                    if (rx.isZero()) {
                        return new ECPointImpl(curve, rx, CurveConstants.Y_FOR_ZERO_X, this.withCompression);
                    }
                    z3 = new ECFieldElementImpl(t3);
                    // z3 = B*A, multiplied by z2 when z2 is not one; the z1 factor is applied only
                    // after l3 is built.
                    ECFieldOps.multiplyPrecomputed(t4, aPrecomp, z3.limbs);
                    if (z2Precomp != null) {
                        ECFieldOps.multiplyPrecomputed(z3.limbs, z2Precomp, z3.limbs);
                    }
                    // tt collects the double-width sum (u2*A + B)^2 + (l1 + z1)*z3, so it is
                    // reduced only once, into l3.
                    final long[] tt = new long[18];
                    ECFieldOps.add(t2, t4, t4);
                    ECFieldOps.squareAddToWide(t4, tt);
                    ECFieldOps.add(l1.limbs, z1.limbs, t4);
                    ECFieldOps.multiplyAddToWide(t4, z3.limbs, tt);
                    l3 = new ECFieldElementImpl(t4);
                    ECFieldOps.reduce(tt, l3.limbs);
                    // Applying z1 here, after l3 has used z3, gives z3 = A*B*z2*z1; doing it
                    // earlier would change l3.
                    if (z1Precomp != null) {
                        ECFieldOps.multiplyPrecomputed(z3.limbs, z1Precomp, z3.limbs);
                    }
                    x3 = rx;
                }
                return new ECPointImpl(curve, x3, l3, new FieldElement[]{z3}, this.withCompression);
            }
        }
        // Here u1 equals u2. A nonzero s1+s2 means the points are negatives and sum to infinity; a
        // zero sum means the same point, which is doubled.
        for (int i = 0; i < 9; i++) {
            if (t3[i] != 0L) {
                return curve.getInfinity();
            }
        }
        return this.twice();
    }

    @Override
    public final CurvePoint twicePlus(
            final CurvePoint b) {
        // Computes 2*this + b; infinity on either side reduces this to b or to a plain doubling.
        if (this.isInfinity()) {
            return b;
        }
        if (b.isInfinity()) {
            return this.twice();
        }
        final Curve curve = this.getCurve();
        final ECFieldElementImpl x1 = (ECFieldElementImpl)this.x;
        // Doubling a zero-x point gives infinity (see twice), so the result is b.
        if (x1.isZero()) {
            return b;
        }
        final ECFieldElementImpl x2 = (ECFieldElementImpl)b.getRawX();
        final FieldElement z2 = (ECFieldElementImpl)b.getZ(0);
        // The fused formulas apply only when b has a nonzero x and z of one; all other cases use
        // twice().add(b).
        if (!x2.isZero() && z2.isOne()) {
            final ECFieldElementImpl l1 = (ECFieldElementImpl)this.y,
                    z1 = (ECFieldElementImpl)this.zs[0];
            final ECFieldElementImpl l2 = (ECFieldElementImpl)b.getRawY();

            final long[] t1 = new long[9];
            final long[] t2 = new long[9];
            final long[] t3 = new long[9];
            final long[] t4 = new long[9];
            // t1 = x1^2, t2 = l1^2 and t3 = z1^2; t4 starts as l1*z1 and then has t3 and t2 added
            // in.
            ECFieldOps.square(x1.limbs, t1);
            ECFieldOps.square(l1.limbs, t2);
            ECFieldOps.square(z1.limbs, t3);
            ECFieldOps.multiply(l1.limbs, z1.limbs, t4);
            ECFieldOps.addBothTo(t3, t2, t4);
            final long[] z1SqPrecomp = ECFieldOps.precompute(t3);
            // t3 becomes l2*z1^2 + l1^2, then A = t3*t4 + x1^2*z1^2 is gathered in tt and reduced
            // back into t3.
            ECFieldOps.multiplyPrecomputed(l2.limbs, z1SqPrecomp, t3);
            ECFieldOps.add(t3, t2, t3);
            final long[] tt = new long[18];
            ECFieldOps.multiplyAddToWide(t3, t4, tt);
            ECFieldOps.multiplyPrecomputedAddToWide(t1, z1SqPrecomp, tt);
            ECFieldOps.reduce(tt, t3);
            // t1 = x2*z1^2 and t2 = B = (t1 + t4)^2.
            ECFieldOps.multiplyPrecomputed(x2.limbs, z1SqPrecomp, t1);
            ECFieldOps.add(t1, t4, t2);
            ECFieldOps.square(t2, t2);
            for (int i = 0; i < 9; i++) {
                if (t2[i] != 0L) {
                    for (int j = 0; j < 9; j++) {
                        if (t3[j] != 0L) {
                            // x3 = A^2*t1 and z3 = A*B*z1^2; l3 is then (A+B)^2*t4 + (l2+1)*z3.
                            final ECFieldElementImpl x3 = new ECFieldElementImpl();
                            ECFieldOps.square(t3, x3.limbs);
                            ECFieldOps.multiply(x3.limbs, t1, x3.limbs);
                            final ECFieldElementImpl z3 = new ECFieldElementImpl(t1);
                            ECFieldOps.multiply(t3, t2, z3.limbs);
                            ECFieldOps.multiplyPrecomputed(z3.limbs, z1SqPrecomp, z3.limbs);
                            final ECFieldElementImpl l3 = new ECFieldElementImpl(t2);
                            ECFieldOps.add(t3, t2, l3.limbs);
                            ECFieldOps.square(l3.limbs, l3.limbs);
                            // tt still holds the sum used for A, so it is zeroed before it gathers
                            // the terms of l3.
                            for (int k = 0; k < 18; k++) {
                                tt[k] = 0L;
                            }
                            ECFieldOps.multiplyAddToWide(l3.limbs, t4, tt);
                            // t4's product is already in tt, so t4 is overwritten with l2 plus
                            // one.
                            ECFieldOps.addOne(l2.limbs, t4);
                            ECFieldOps.multiplyAddToWide(t4, z3.limbs, tt);
                            ECFieldOps.reduce(tt, l3.limbs);
                            return new ECPointImpl(curve, x3, l3, new FieldElement[]{z3}, this.withCompression);
                        }
                    }
                    // Reached only when B is nonzero and every limb of A is zero, so this point's
                    // x is zero.
                    return new ECPointImpl(curve, new ECFieldElementImpl(t3), CurveConstants.Y_FOR_ZERO_X, this.withCompression);
                }
            }
            // B is zero here; a nonzero A gives infinity, and a zero A gives b doubled.
            for (int i = 0; i < 9; i++) {
                if (t3[i] != 0L) {
                    return curve.getInfinity();
                }
            }
            return b.twice();
        }
        return this.twice().add(b);
    }

    @Override
    public final CurvePoint twice() {
        // Doubling infinity returns this, and doubling a point with x zero gives infinity.
        if (this.isInfinity()) {
            return this;
        }

        final Curve curve = this.getCurve();

        final ECFieldElementImpl x1 = (ECFieldElementImpl)this.x;
        if (x1.isZero()) {
            return curve.getInfinity();
        }

        final ECFieldElementImpl l1 = (ECFieldElementImpl)this.y,
                z1 = (ECFieldElementImpl)this.zs[0];
        final long[] t1 = new long[9];
        final long[] t2 = new long[9];

        // When z1 is one, l1*z1 and z1^2 equal l1 and z1, so the stored limbs are used and no
        // multiplication is made.
        final long[] z1Precomp = z1.isOne() ? null : ECFieldOps.precompute(z1.limbs);

        long[] l1z1 = l1.limbs;
        final long[] z1Sq;
        if (z1Precomp == null) {
            z1Sq = z1.limbs;
        } else {
            ECFieldOps.multiplyPrecomputed(l1z1, z1Precomp, t1);
            ECFieldOps.square(z1.limbs, t2);
            l1z1 = t1;
            z1Sq = t2;
        }

        final long[] t = new long[9];
        // t = l1^2 + l1*z1 + z1^2; if all its limbs are zero, the result is the zero-x point built
        // from t.
        ECFieldOps.square(l1.limbs, t);
        ECFieldOps.addBothTo(l1z1, z1Sq, t);

        for (int i = 0; i < 9; i++) {
            if (t[i] != 0L) {
                final long[] tt = new long[18];
                // tt gets t*l1z1 before x3 and z3 are written, and later (x1*z1)^2, so both terms
                // are reduced together.
                ECFieldOps.multiplyAddToWide(t, l1z1, tt);
                final ECFieldElementImpl x3 = new ECFieldElementImpl(t1);
                // x3 = t^2 and z3 = t*z1^2; when z1 is one, z3 is t itself.
                ECFieldOps.square(t, x3.limbs);
                final ECFieldElementImpl z3 = new ECFieldElementImpl(t);
                if (z1Precomp != null) {
                    ECFieldOps.multiply(z3.limbs, z1Sq, z3.limbs);
                }

                long[] x1z1 = x1.limbs;
                if (z1Precomp != null) {
                    ECFieldOps.multiplyPrecomputed(x1z1, z1Precomp, t2);
                    x1z1 = t2;
                }
                ECFieldOps.squareAddToWide(x1z1, tt);
                ECFieldOps.reduce(tt, t2);
                // l3 = (x1*z1)^2 + t*l1*z1 + x3 + z3.
                ECFieldOps.addBothTo(x3.limbs, z3.limbs, t2);
                final ECFieldElementImpl l3 = new ECFieldElementImpl(t2);
                return new ECPointImpl(curve, x3, l3, new FieldElement[]{z3}, this.withCompression);
            }
        }
        // Every limb of t is zero here, so the result has x zero.
        return new ECPointImpl(curve, new ECFieldElementImpl(t), CurveConstants.Y_FOR_ZERO_X, this.withCompression);

    }

    /**
     * Derives the y-coordinate from x and the stored lambda value.
     */
    @Override
    public final FieldElement getY() {
        final FieldElement x1 = this.x;
        final FieldElement l1 = this.y;

        if (!this.isInfinity() && !x1.isZero()) {
            // y = (lambda + x)*x, divided by z when z is not one. At infinity or with x zero, the
            // stored value is already y and is returned as it is.
            final FieldElement y1 = l1.add(x1).multiply(x1);
            final FieldElement z1 = this.zs[0];
            if (!z1.isOne()) {
                return y1.divide(z1);
            }
            return y1;
        }
        return l1;
    }

    @Override
    public final CurvePoint detach() {
        // The copy has no curve, affine coordinates and compression off.
        return new ECPointImpl(null, this.getAffineX(), this.getAffineY());
    }
}
