/*
 * Deferred call that passes the captured resolver, flag and member to MemberResolver.resolve and
 * returns the result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public class ResolvedValueProvider implements Function0 {
    public final MemberResolver resolver;
    public final boolean flag;
    public final MemberDescriptor member;

    public ResolvedValueProvider(MemberResolver resolver, boolean flag, MemberDescriptor member) {
        this.resolver = resolver;
        this.flag = flag;
        this.member = member;
    }

    @Override
    public Object invoke() {
        return MemberResolver.resolve(this.resolver, this.flag, this.member);
    }
}
