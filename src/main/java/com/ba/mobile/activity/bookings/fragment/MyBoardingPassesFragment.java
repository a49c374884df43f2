/*
 * Shows the stored boarding passes in a list. Once the host activity exists, the passes are copied
 * from the repository, invalid ones are removed, and the rest are sorted by sort key and handed to
 * a new adapter. The list contents and the adapter are rebuilt on every load, and failures are
 * logged instead of thrown. The adapter cast requires the host to be MyBoardingPassesActivity.
 */
package com.ba.mobile.activity.bookings.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ba.mobile.activity.bookings.MyBoardingPassesActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.BaseTrackedFragment;
import unnamed.BoardingPass;
import unnamed.BoardingPassAdapter;
import unnamed.BoardingPassRepository;
import unnamed.BoardingPassTypeChecks;
import unnamed.BoardingPassValidity;
import unnamed.ErrorLogger;
import unnamed.LayoutResources;

public class MyBoardingPassesFragment extends BaseTrackedFragment
{
	public View rootView;
	public ListView listView;
	public BoardingPassAdapter adapter;
	public ArrayList< BoardingPass > boardingPasses = new ArrayList<>();

	@Override
	public AppSection getContentType()
	{
		return AppSection.BOARDING_PASS;
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		rootView = inflater.inflate( LayoutResources.my_boarding_passes_frag, container, false );
		return rootView;
	}

	@Override
	public void onActivityCreated( Bundle savedInstanceState )
	{
		super.onActivityCreated( savedInstanceState );
		// This runs after onCreateView, so rootView is already set when loadBoardingPasses looks
		// up the list inside it.
		loadBoardingPasses();
	}

	@Override
	public AppScreen getScreenEvent()
	{
		return AppScreen.VIEW_MY_BOARDING_PASSES;
	}

	public final void loadBoardingPasses()
	{
		try
		{
			listView = rootView.findViewById( android.R.id.list );
			// Replaces whatever the list already holds with the stored passes.
			boardingPasses.clear();
			boardingPasses.addAll( BoardingPassRepository.getInstance().getBoardingPasses() );
			filterAndSortPasses();
			adapter = new BoardingPassAdapter( (MyBoardingPassesActivity) getActivity(), boardingPasses );
			listView.setAdapter( adapter );
		}
		catch( Exception e )
		{
			ErrorLogger.logException( e );
		}
	}

	public final void filterAndSortPasses()
	{
		if( null != boardingPasses && !boardingPasses.isEmpty() )
		{
			// Iterating over a shallow copy lets passes be removed from the real list without a
			// ConcurrentModificationException.
			ArrayList< BoardingPass > boardingPassesCopy = (ArrayList< BoardingPass >) boardingPasses.clone();

			for( BoardingPass pass : boardingPassesCopy )
			{
				// With the feature toggle on, a pass that is neither standard nor extended type is
				// checked by the feature-aware validity rule. All other passes, including every
				// pass when the toggle is off, use the plain rule.
				if( featureToggle.isEnabled() && !BoardingPassTypeChecks.isStandardType( pass ) && !BoardingPassTypeChecks.isExtendedType( pass ) )
				{
					if( !BoardingPassValidity.isValidWithFeature( pass ) )
					{
						boardingPasses.remove( pass );
					}
				}
				else if( !BoardingPassValidity.isValid( pass ) )
				{
					boardingPasses.remove( pass );
				}
			}

			if( null != boardingPasses && boardingPasses.size() > 1 )
			{
				Collections.sort( boardingPasses, new BoardingPassComparator() );
			}
		}
	}

	public class BoardingPassComparator implements Comparator< BoardingPass >
	{
		@Override
		public int compare( BoardingPass o1, BoardingPass o2 )
		{
			// If reading or comparing either sort key throws, the error is logged and the pair
			// counts as equal (0), so sorting carries on.
			int compareValue = 0;
			try
			{
				compareValue = o1.getSortKey().compareTo( o2.getSortKey() );
			}
			catch( Exception e )
			{
				ErrorLogger.logException( e );
			}

			return compareValue;
		}
	}
}
