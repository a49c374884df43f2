/*
 * Callback contract with a single visit method that receives an EnvironmentSettingsReceiver.
 */
package unnamed;

import com.ba.mobile.activity.settings.ui.EnvironmentSettingsReceiver;

public interface EnvironmentSettingsVisitor {

    void visit(EnvironmentSettingsReceiver environmentSettingsReceiver);
}
