/*
 * Single-method callback that is handed a CarrierInfoView through onResult.
 */
package unnamed;

public interface ResultListener2 {

    void onResult(CarrierInfoView view);
}
