/*
 * Binds one forbidden-article entry to a row, showing its text with its icon drawn above the text.
 */
package com.ba.mobile.nativecheckin.ui.restricted;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.ba.mobile.R;
import com.ba.mobile.enums.ForbiddenArticlesEnum;

import unnamed.ViewHolder;

public class RestrictedArticleViewHolder extends ViewHolder {

    public RestrictedArticleViewHolder(View layout) {
        super(layout);
    }

    public void bindArticle(ForbiddenArticlesEnum article) {
        // A null article leaves the row unchanged, so a recycled row keeps whatever it showed
        // before.
        if(article == null) return;
        Drawable drawable =  ContextCompat.getDrawable(itemView.getContext(), article.getForbiddenArticleDrawableId());
        articleLayout.setText(article.getForbiddenArticleText());
        // The drawable goes in the top slot, sized to its intrinsic bounds, with the start, end
        // and bottom slots cleared.
        articleLayout.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    @BindView(R.id.view_holder_restricted_layout_title)
    TextView articleLayout;
}
