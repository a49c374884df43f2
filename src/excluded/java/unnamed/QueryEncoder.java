/*
 * Turns a map of names to lists of string values into form-encoded bytes. Each name and value is
 * URL-encoded with the given encoding and written as name=value, repeated once per value and
 * joined with &. For {"q": ["a b", "c"]} with UTF-8 the text is "q=a+b&q=c". The text is converted
 * with charset mh0.b, and any exception, checked or not, escapes unchanged through sneakyThrow.
 */
package unnamed;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class QueryEncoder {

    public static final byte[] encodeParameters(Map map, String encoding) {
        try {
            ir2.g(map, "parameters");
            ir2.g(encoding, "encoding");
            StringBuilder sb = new StringBuilder();
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                String str = (String) entry.getKey();
                String encode = URLEncoder.encode(str, encoding);
                Iterator it2 = ((List) entry.getValue()).iterator();
                while (it2.hasNext()) {
                    String str2 = (String) it2.next();
                    String encode2 = URLEncoder.encode(str2, encoding);
                    sb.append(encode);
                    sb.append("=");
                    sb.append(encode2);
                    if (it2.hasNext()) {
                        sb.append("&");
                    }
                }
                // The separator between entries is added even after an entry with no values, so
                // {"a": [], "b": ["x"]} yields "&b=x".
                if (it.hasNext()) {
                    sb.append("&");
                }
            }
            String sb2 = sb.toString();
            ir2.f(sb2, "sb.toString()");
            byte[] bytes = sb2.getBytes(mh0.b);
            ir2.f(bytes, "this as java.lang.String).getBytes(charset)");
            return bytes;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked because of erasure, so the original throwable is thrown as it is.
        // The return type only lets callers write throw.
        throw (T) thrown;
    }
}
