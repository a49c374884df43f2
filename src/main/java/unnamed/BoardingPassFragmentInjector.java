package unnamed;

import com.ba.mobile.activity.bookings.fragment.BoardingPassFragment;

/**
 * Single-method injection hook for BoardingPassFragment (called from HiltBaseFragment), implemented
 * by a component.
 */
public interface BoardingPassFragmentInjector {
   void inject(BoardingPassFragment fragment);
}
