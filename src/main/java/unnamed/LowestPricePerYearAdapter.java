/*
 * Feeds the yearly lowest-price list. getView fills a row with a fare's city name and formatted
 * price. A tap calls openMonths, which records the destination in the shared
 * LowestPriceSearchManager and starts the per-month screen with the manager's current filter.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ba.mobile.activity.book.lowestprice.LowestPricePerMonthAndDayActivity;
import com.ba.mobile.enums.ActivityForResultEnum;
import com.ba.mobile.enums.IntentExtraEnum;

import java.util.List;

/**
 * Rows of the yearly lowest-price list: each destination with its lowest fare. A tap opens that
 * destination's prices per month, with the current filter, for a result.
 */
public class LowestPricePerYearAdapter extends ArrayAdapter<LowestPriceFare> {

    private final Activity activity;

    public LowestPricePerYearAdapter(Activity activity, List<LowestPriceFare> fares) {
        // The fares are copied, so later changes to the caller's list do not change the rows
        // shown.
        super(activity, LayoutIds3.lowest_price_per_year_row, new java.util.ArrayList<>(fares));
        this.activity = activity;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused as it is. Its texts and click listener are overwritten below,
        // so nothing from its former position survives.
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(LayoutIds3.lowest_price_per_year_row, parent, false);
        LowestPriceFare fare = getItem(position);
        ((TextView) row.findViewById(R.id.lppy_row_city)).setText(fare.getArrivalCityName());
        ((TextView) row.findViewById(R.id.lppy_row_price))
                .setText(StringUtils2.getCurrencySymbol(fare.getCurrencyCode()) + StringUtils2.formatWholeNumber(fare.getPrice()));
        row.setOnClickListener(clicked -> openMonths(fare, position));
        return row;
    }

    private void openMonths(LowestPriceFare fare, int position) {
        LowestPriceSearchManager manager = LowestPriceSearchManager.getInstance();
        // The destination goes into the shared manager, not the intent. Only the filter travels as
        // an extra, keyed by LOWEST_PRICE_FILTER_DATA.
        manager.setDestination(fare.getArrivalCityCode(), fare.getArrivalCityName(), position);
        Intent intent = new Intent(activity, LowestPricePerMonthAndDayActivity.class);
        intent.putExtra(IntentExtraEnum.LOWEST_PRICE_FILTER_DATA.key, manager.getFilterData());
        activity.startActivityForResult(intent, ActivityForResultEnum.LOWEST_PRICE_PER_MONTH.id);
    }
}
