/*
 * Turns the generic Click hook into one empty callback per layout id, so a subclass overrides only
 * the handlers for the ids it cares about. Each click's id is tested against every listed id and a
 * match calls its handler; an id outside the list does nothing.
 */
package com.example.administrator.ui_sdk.MyBaseActivity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.example.administrator.ui_sdk.R;

public abstract class WinActivity extends BaseActivity
{
	private LinearLayout bottomLayout = null;
	private Context appContext = null;
	private Activity hostActivity = null;
	private LinearLayout menuBar = null;
	private View menuView = null;
	private int defaultButtonId = R.id.base_linear;

	@Override
	public void Click(View v)
	{
		// Plain ifs rather than else-if: an id matches at most one branch, and every later test
		// still runs.
		if (v.getId() == R.id.base_linear)

		{
			onBaseLinear();
		}

		if (v.getId() == R.id.base_linear3)

		{
			onBaseLinear3();
		}

		if (v.getId() == R.id.base_linear4)

		{
			onBaseLinear4();
		}

		if (v.getId() == R.id.base_linear6)

		{
			onBaseLinear6();
		}

		if (v.getId() == R.id.base_linear9)

		{
			onBaseLinear9();
		}

		if (v.getId() == R.id.base_linear12)

		{
			onBaseLinear12();
		}

		if (v.getId() == R.id.base_linear13)

		{
			onBaseLinear13();
		}

		if (v.getId() == R.id.base_linear15)

		{
			onBaseLinear15();
		}

		if (v.getId() == R.id.base_linear16)

		{
			onBaseLinear16();
		}

	}

	public void onBaseLinear3()
	{

	}

	public void onBaseLinear4()
	{

	}

	public void onBaseLinear6()
	{

	}

	public void onBaseLinear9()
	{

	}

	public void onBaseLinear12()
	{

	}

	public void onBaseLinear13()
	{

	}

	public void onBaseLinear15()
	{

	}

	public void onBaseLinear16()
	{

	}

	/**
	 * Handler for base_linear, the same id held in defaultButtonId.
	 */
	public void onBaseLinear()
	{

	}

}
