/*
 * Shows a PlanLayout as the whole screen, loading its data from the plan on creation and saving it
 * back each time the activity stops.
 */
package com.selverel.weightloss;

import android.os.Bundle;

import com.selverel.utils.Flurry;

public class PlanActivity extends Flurry.Activity {
	PlanLayout planLayout;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		planLayout = new PlanLayout(this);
		
		
		// setup the view
		setContentView(planLayout);
		
		// load data from the plan
		planLayout.loadFromPlan();	
		
	}
	@Override
	public void onStop() {
		super.onStop();
		planLayout.saveToPlan();
	}

}
