/*
 * Binds and releases the single view field of a MyBookingsActivity. The constructor looks up the
 * view pager inside the given root view, and unbind clears it again, failing if called twice.
 */
package com.ba.mobile.activity.bookings;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ViewFinder;

public class MyBookingsActivity_ViewBinding implements Unbinder
{
    private MyBookingsActivity target;

    public MyBookingsActivity_ViewBinding(MyBookingsActivity target, View source)
    {
        this.target = target;

        target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.mybookings_viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind()
    {
        MyBookingsActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
    }
}
