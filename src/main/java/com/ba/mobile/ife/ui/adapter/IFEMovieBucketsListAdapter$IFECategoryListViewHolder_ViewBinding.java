/*
 * Binds the name label, the see-all label and the horizontal movie list of a category row to its
 * view holder fields, looking each one up by id in the row view. Unbinding clears the fields and
 * the target, and a second unbind throws IllegalStateException.
 */
package com.ba.mobile.ife.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.dlcomponents.DlTextView;

import unnamed.ViewUtils;

public class IFEMovieBucketsListAdapter$IFECategoryListViewHolder_ViewBinding implements Unbinder {
  private IFEMovieBucketsListAdapter.IFECategoryListViewHolder target;

  public IFEMovieBucketsListAdapter$IFECategoryListViewHolder_ViewBinding(IFEMovieBucketsListAdapter.IFECategoryListViewHolder target,
      View source) {
    this.target = target;

    target.categoryName = ViewUtils.findView(source, R.id.ife_category_item_name, "field 'categoryName'", DlTextView.class);
    target.seeAll = ViewUtils.findView(source, R.id.ife_category_item_see_all, "field 'seeAll'", DlTextView.class);
    target.movieList = ViewUtils.findView(source, R.id.ife_category_item_movie_list, "field 'movieList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IFEMovieBucketsListAdapter.IFECategoryListViewHolder target = this.target;
    // Guards against a second unbind once target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.categoryName = null;
    target.seeAll = null;
    target.movieList = null;
  }
}
