package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Named binding on a parameter. */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface NamedParameter {
  /**
   * Required binding name with no default. Runtime retention lets reflection read it.
   */
  String value();

  /** Whether the argument value is already encoded. */
  boolean encoded() default false;
}
