/*
 * Declares an empty Fragment subclass that adds no fields or behavior of its own.
 */
package com.ba.mobile.activity.book.fragment;

import androidx.fragment.app.Fragment;

public class ParentFragment extends Fragment {

}
