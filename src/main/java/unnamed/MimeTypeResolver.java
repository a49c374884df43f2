package unnamed;

import android.webkit.MimeTypeMap;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The MIME type that a web page's file input asks for, for the file chooser's intent: the page's
 * accept types are MIME types or file extensions (".pdf"); one type is asked for as it is, types
 * of one family (image/png, image/jpeg) as that family (image/*), anything else as any file.
 */
public class MimeTypeResolver {

    static final String ANY = "*/*";

    public String resolve(String[] acceptTypes) {
        Set<String> types = new LinkedHashSet<>();
        if (acceptTypes != null) {
            for (String accept : acceptTypes) {
                for (String part : accept == null ? new String[0] : accept.split(",")) {
                    String type = toMimeType(part.trim().toLowerCase());
                    if (type != null) {
                        types.add(type);
                    }
                }
            }
        }
        if (types.isEmpty()) {
            return ANY;
        }
        if (types.size() == 1) {
            return types.iterator().next();
        }
        String family = null;
        for (String type : types) {
            String typeFamily = type.substring(0, type.indexOf('/'));
            if (family != null && !family.equals(typeFamily)) {
                return ANY;
            }
            family = typeFamily;
        }
        return family + "/*";
    }

    /** Null for an empty entry or an extension that the device knows no type for. */
    private static String toMimeType(String accept) {
        if (accept.isEmpty()) {
            return null;
        }
        if (accept.contains("/")) {
            return accept;
        }
        String extension = accept.startsWith(".") ? accept.substring(1) : accept;
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
