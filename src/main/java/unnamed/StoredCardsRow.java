/*
 * Rebuilds its list on every bind. It clears the old lines, hides the whole row when there are no
 * cards, and otherwise inflates one text line per stored card, wiring its tap to the listener with
 * that card's position. countryName matches the card's issuing country code against the given
 * countries. With animateEntry set, the row fades in only when it starts fully transparent.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.connect.json.nfs.paymentoptions.CountryDetail;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;

import java.util.List;

/**
 * The customer's stored cards on the add card page, one line each (scheme, masked number and the
 * issuing country's name from the billing countries); a tap pays with that card instead
 * (its place in the stored payment methods goes to the host). Hidden when there are none.
 */
public class StoredCardsRow extends RowItem {

    public final ModalListener listener;
    public final boolean animateEntry;
    public final List<StoredPaymentMethod> storedCards;
    public final List<CountryDetail> countries;

    public StoredCardsRow(Context context, ModalListener listener, boolean shouldAnimate,
                          List<StoredPaymentMethod> storedCards, List<CountryDetail> countries) {
        super(context);
        this.listener = listener;
        this.animateEntry = shouldAnimate;
        this.storedCards = storedCards;
        this.countries = countries;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.nfs_stored_cards_row;
    }

    @Override
    public void bindView(View view) {
        ViewGroup list = view.findViewById(R.id.storedCardsList);
        // Clearing comes before the empty check, so a reused view shows no stale lines even while
        // hidden.
        list.removeAllViews();
        if (storedCards == null || storedCards.isEmpty()) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        // A row that is already visible is not faded again; without animation, alpha is forced to
        // 1 so a row left transparent still shows.
        if (animateEntry && view.getAlpha() == 0) {
            view.animate().alpha(1f).setDuration(1000);
        } else {
            view.setAlpha(1f);
        }
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        for (int i = 0; i < storedCards.size(); i++) {
            StoredPaymentMethod storedCard = storedCards.get(i);
            // Inflated against the list so its layout parameters apply, but added to it only at
            // the end of the loop.
            TextView line = (TextView) inflater.inflate(R.layout.nfs_stored_cards_line, list, false);
            StringBuilder text = new StringBuilder();
            // For example, scheme "VISA", number "****1234" and country "France" give "VISA
            // ****1234 (France)"; a card without a scheme or country gives just "****1234".
            if (storedCard.getPaymentCardDetails() != null && storedCard.getPaymentCardDetails().getScheme() != null) {
                text.append(storedCard.getPaymentCardDetails().getScheme()).append(' ');
            }
            text.append(storedCard.getMaskedCardNumber());
            String country = countryName(storedCard);
            if (country != null) {
                text.append(" (").append(country).append(')');
            }
            line.setText(text);
            // The loop variable is copied so that each line's lambda reports its own position.
            final int index = i;
            line.setOnClickListener(v -> listener.onStoredPaymentMethodSelected(index));
            list.addView(line);
        }
    }

    private String countryName(StoredPaymentMethod storedCard) {
        // Without a country list or card details, no country is shown.
        if (countries == null || storedCard.getPaymentCardDetails() == null) {
            return null;
        }
        String code = storedCard.getPaymentCardDetails().getCountryOfIssue();
        for (CountryDetail country : countries) {
            // The first country whose code equals the card's wins. A card with a null country of
            // issue matches none, and countries with null codes are skipped.
            if (country.getCountryCode() != null && country.getCountryCode().equals(code)) {
                return country.getCountryName();
            }
        }
        return null;
    }
}
