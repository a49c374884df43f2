/*
 * Runtime-retained parameter annotation with one flag, allowUnsafeNonAsciiValues, which is false
 * when omitted.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
@Documented
public @interface ParamValueOption {
    boolean allowUnsafeNonAsciiValues() default false;
}
