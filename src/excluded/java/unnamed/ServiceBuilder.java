/*
 * Builder contract that takes an Android Service and produces a ServiceComponent.
 */
package unnamed;

import android.app.Service;

public interface ServiceBuilder {

    ServiceBuilder withService(Service service);

    ServiceComponent build();
}
