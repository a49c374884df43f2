/*
 * Reflective element that reports its modifiers packed into one int.
 */
package unnamed;

public interface HasModifiers extends ReflectElement {
   int getModifiers();
}
