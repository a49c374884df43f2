package unnamed;

import com.ba.mobile.ui.module.mmf.BookingInformationMmf;

/**
 * The component of a view module, built for it by its activity's component; it injects the
 * view's members.
 */
public interface ViewComponent {
    void inject(BookingInformationMmf bookingInformationMmf);
}
