/*
 * Condition that rejects every input, whatever maps are passed, including none.
 */
package unnamed;

import java.util.Map;

public class NeverMatchingFilter extends MapCondition {
	@Override
	public boolean matches(Map<String, Object>... cModels) {
		return false;
	}
}
