package com.ba.mobile.ui.module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.lowestprice.LowestPricePerYearActivity;

import java.util.List;

import kotlin.Unit;
import unnamed.BaseModuleView;
import unnamed.DealsPagerAdapter;
import unnamed.LowestPriceTopDestinationsBinding;
import unnamed.LowestPriceTopDestinationsViewModel.State.Destination;

/**
 * The older home's lowest-price top destinations: their deals two to a page, and a link to the
 * lowest prices of the year.
 */
public class LppyDestinationModule extends BaseModuleView {

    private final LowestPriceTopDestinationsBinding binding;
    private final DealsPagerAdapter adapter;

    public LppyDestinationModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LowestPriceTopDestinationsBinding.inflate(LayoutInflater.from(context), this, true);
        adapter = new DealsPagerAdapter(context);
        binding.pager.setAdapter(adapter);
        binding.pageIndicator.setViewPager(binding.pager);
        binding.changeCity.setVisibility(GONE);
        binding.topDestinationsChangeCity.setVisibility(GONE);
        binding.errorText.setVisibility(GONE);
        binding.topDestinationsShowMore.setOnClickListener(
                v -> getContext().startActivity(LowestPricePerYearActivity.createIntent(getContext())));
    }

    /**
     * With no destinations yet (their store still loading) only the header shows; a new set goes
     * back to the first page.
     */
    public void setDestinations(Context context, List<Destination> destinations) {
        boolean hasDestinations = destinations != null && !destinations.isEmpty();
        binding.headerText.setText(context.getString(R.string.lppy_top_destinations));
        binding.pager.setVisibility(hasDestinations ? VISIBLE : GONE);
        binding.pageIndicator.setVisibility(hasDestinations ? VISIBLE : GONE);
        if (hasDestinations) {
            adapter.updateData(destinations, () -> {
                binding.pager.setCurrentItem(0, false);
                return Unit.INSTANCE;
            });
        }
    }
}
