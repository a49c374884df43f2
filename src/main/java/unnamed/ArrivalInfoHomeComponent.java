/*
 * Component interface that ArrivalInfoHomeLayout casts its generated component to for injecting
 * the view.
 */
package unnamed;

import com.ba.mobile.arrivalinfohome.ui.ArrivalInfoHomeView;

public interface ArrivalInfoHomeComponent {
    void injectHomeView(ArrivalInfoHomeView homeView);
}
