/*
 * Returns the source's content when it is a TypedContent, else TypedContent.EMPTY, including when
 * getContent returns null, so the result is never null.
 */
package unnamed;

public final class ObjectExtensionsKt {
    public static final TypedContent getOrEmpty(ContentSource source) {
        Content content = source.getContent();
        TypedContent typed;
        if (content instanceof TypedContent) {
            typed = (TypedContent) content;
        } else {
            typed = null;
        }
        return typed == null ? TypedContent.EMPTY : typed;
    }
}
