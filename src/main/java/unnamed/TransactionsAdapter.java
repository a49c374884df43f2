/*
 * Serves a sticky-header list: rows use the platform two-line item, headers the one-line item, and
 * header ids come from the hash of each row's month text, so neighbouring rows with the same month
 * share one header.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ba.mobile.connect.xml.sub.LoyaltyStatementTransaction;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The recent transactions list: each row gives a transaction's description and its date with the
 * points it earned; rows are grouped under the month of their date (its first seven characters,
 * yyyy-MM). The list is the caller's, read as it stands at each draw.
 */
public class TransactionsAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private final LayoutInflater inflater;
    /**
     * Kept as given, not copied; getCount and getItem index into it directly, so a null list fails
     * on first use.
     */
    private final List<LoyaltyStatementTransaction> transactions;

    public TransactionsAdapter(Context context, List<LoyaltyStatementTransaction> transactions) {
        this.inflater = LayoutInflater.from(context);
        this.transactions = transactions;
    }

    @Override
    public int getCount() {
        return transactions.size();
    }

    @Override
    public LoyaltyStatementTransaction getItem(int position) {
        return transactions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a transaction when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        LoyaltyStatementTransaction transaction = getItem(position);
        // Null when the transaction has no points block or no amount, and then the date is shown
        // alone; otherwise a date text D with 150 points shows as "D  150", two spaces apart.
        Integer points = transaction.getPoints() == null ? null : transaction.getPoints().getAmount();
        ((TextView) view.findViewById(android.R.id.text1)).setText(transaction.getTransactionDescription());
        ((TextView) view.findViewById(android.R.id.text2)).setText(points == null
                ? transaction.getTransactionDate() : transaction.getTransactionDate() + "  " + points);
        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(month(position));
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with missing or short dates all get the empty month text, so they fall under one
        // shared header with no text.
        return month(position).hashCode();
    }

    private String month(int position) {
        String date = getItem(position).getTransactionDate();
        // Null or short dates give empty text instead of letting substring throw; a ten-character
        // yyyy-MM-dd text keeps its first seven, the yyyy-MM part.
        return date == null || date.length() < 7 ? "" : date.substring(0, 7);
    }
}
