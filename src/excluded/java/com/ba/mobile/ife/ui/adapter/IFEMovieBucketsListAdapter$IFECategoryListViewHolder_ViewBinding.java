package com.ba.mobile.ife.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.DlTextView;

import unnamed.ViewUtils;

public class IFEMovieBucketsListAdapter$IFECategoryListViewHolder_ViewBinding implements Unbinder {
  private IFEMovieBucketsListAdapter.IFECategoryListViewHolder target;

  /**
   * Fills the three bucket-row fields from source by id. Each id must exist in source with the
   * stated type.
   */
  public IFEMovieBucketsListAdapter$IFECategoryListViewHolder_ViewBinding(IFEMovieBucketsListAdapter.IFECategoryListViewHolder target,
      View source) {
    this.target = target;

    target.categoryName = ViewUtils.findView(source, R.id.ife_category_item_name, "field 'categoryName'", DlTextView.class);
    target.seeAll = ViewUtils.findView(source, R.id.ife_category_item_see_all, "field 'seeAll'", DlTextView.class);
    target.movieList = ViewUtils.findView(source, R.id.ife_category_item_movie_list, "field 'movieList'", RecyclerView.class);
  }
}
