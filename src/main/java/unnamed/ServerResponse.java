package unnamed;

import java.io.Serializable;

/**
 * The base of every parsed server response. The parsers take a response as this type and look at
 * the concrete response it is.
 */
public class ServerResponse implements Serializable {
}
