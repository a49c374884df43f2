package unnamed;

import com.ba.mobile.connect.ServiceTaskListener;

/**
 * A service call that is still running: its listener can be replaced, and it can be cancelled.
 */
public interface ServiceRequest {

    void clearListener(ServiceTaskListener listener);

    void cancel();
}
