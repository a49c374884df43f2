/*
 * Shared stateless function that casts its argument to ParameterizedType and hands it to
 * JavaTypeMapper.mapType.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;

public class ParameterizedTypeMapper implements Transformer {
    public static final ParameterizedTypeMapper INSTANCE = new ParameterizedTypeMapper();

    @Override
    public Object invoke(Object value) {
        return JavaTypeMapper.mapType((ParameterizedType) value);
    }
}
