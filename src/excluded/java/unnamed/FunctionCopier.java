/*
 * Declares copyWith, which yields a FunctionCopier built from a type parameter, value parameter
 * types, a return type and one keyed extra value.
 */
package unnamed;

import java.util.List;

public interface FunctionCopier extends Config {


    FunctionCopier copyWith(
            KotlinTypeWrapper typeParameter,
            List<KotlinTypeWrapper> valueParameters,
            KotlinTypeWrapper returnType,
            ValuePair<CallableMember.DataKey<?>, ?> additionalArguments
    );

}
