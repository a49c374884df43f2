/*
 * Maps a Class object to its JVM descriptor characters via JvmSignaturesKt.
 */
package unnamed;

public class ClassMapper implements ga2 {
    public static final ClassMapper instance = new ClassMapper();

    @Override
    public Object invoke(Object cls) {
        return JvmSignaturesKt.jvmDescriptorChars((Class<?>) cls);
    }
}
