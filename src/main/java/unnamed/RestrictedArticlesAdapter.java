/*
 * Each row is inflated from view_holder_restricted_layout, has its holder's views bound, and is
 * then filled with the enum constant at its position; the item count is the number of enum
 * constants.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.R;
import com.ba.mobile.enums.ForbiddenArticlesEnum;
import com.ba.mobile.nativecheckin.ui.restricted.RestrictedArticleViewHolder;
import com.ba.mobile.nativecheckin.ui.restricted.RestrictedArticleViewHolder_ViewBinding;

/**
 * The articles that may not be carried, one row each (icon above its name), in the order the
 * enum declares them.
 */
public class RestrictedArticlesAdapter extends RecyclerView.Adapter<RestrictedArticleViewHolder> {

    /**
     * values() is read once per adapter, so getItemCount and onBindViewHolder index the same array
     * and positions stay fixed.
     */
    private final ForbiddenArticlesEnum[] articles = ForbiddenArticlesEnum.values();

    @NonNull
    @Override
    public RestrictedArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_restricted_layout, parent, false);
        RestrictedArticleViewHolder holder = new RestrictedArticleViewHolder(row);
        // Only the constructor's effect on the holder and the row is wanted; the binding object is
        // not kept.
        new RestrictedArticleViewHolder_ViewBinding(holder, row);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RestrictedArticleViewHolder holder, int position) {
        holder.bindArticle(articles[position]);
    }

    @Override
    public int getItemCount() {
        return articles.length;
    }
}
