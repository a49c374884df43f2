/*
 * Accepts a String or Number whose text starts with any String entry of prefixes, ignoring case;
 * quoting makes regex characters in a prefix literal. Example: the Integer 4250 matches prefix
 * "42".
 */
package unnamed;

import java.util.regex.Pattern;

public final class PrefixMatchFilter extends MapCondition {
    @Override // unnamed.MapCondition
    public boolean matches(Object value) {
        if (!(value instanceof String) && !(value instanceof Number)) {
            return false;
        }
        String input = value.toString();
        for (Object prefix : prefixes) {
            if ((prefix instanceof String) && input.matches("(?i)" + Pattern.quote(prefix.toString()) + ".*")) {
                return true;
            }
        }
        return false;
    }
}
