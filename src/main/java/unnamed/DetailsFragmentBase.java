package unnamed;

import android.view.View;

import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerErrorEnum;

/**
 * Base of the older detail pages: logged under their tracking page; a failed call shows the
 * server's error (or the generic one), and confirming it closes the screen.
 */
public abstract class DetailsFragmentBase extends AnalyticsFragment {

    public abstract TrackingPage getTrackingPage();

    @Override
    public AppSection getProductArea() {
        return getTrackingPage().section;
    }

    public void showServerError(ServerCallHelper helper) {
        try {
            final String code = helper.hasServerError() ? helper.getServerError().getCode() : helper.resolveServerError().getCode();
            showError(ServerErrorEnum.fromValue(code));
        } catch (Exception e) {
            showDefaultError();
        }
    }

    public void showDefaultError() {
        showError(ServerErrorEnum.MOB20010);
    }

    private void showError(ServerErrorEnum error) {
        DialogUtils.showAlertDialog(getActivity(), error.getErrorTitle(), error.getErrorMessage(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }
}
