/*
 * Holds one weight loss plan, made up of BMI parameters, exercise and meal plans, a target loss
 * and a number of weeks, together with a static current plan. The first plan constructed becomes
 * current, getCurrent creates one when none exists, and setCurrent swaps in a plan and returns the
 * previous one. saveData and loadData write and read weeks, weightToLose and then bmiParameters in
 * that same order.
 */
package com.selverel.weightloss;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public class WeightLossPlan {
	public BMI.Parameters bmiParameters = new BMI.Parameters();
	public ExercisePlan exercisePlan = new ExercisePlan();
	public MealPlan mealPlan = new MealPlan();
	public double weightToLose = 0;
	public double weeks = 10;
	
	/** currentPlan is the present plan created for user */
	static WeightLossPlan currentPlan = null;
	
	public WeightLossPlan() {
		// Later instances do not replace the current plan unless setCurrent is called.
		if( currentPlan == null )
			currentPlan = this;
	}
	
	public static WeightLossPlan getCurrent() {
		// The new plan's constructor already sets currentPlan, so this assignment stores the same
		// object.
		if( currentPlan == null )
			currentPlan = new WeightLossPlan();
		return currentPlan;
	}
	
	public WeightLossPlan setCurrent() {
		WeightLossPlan prev = currentPlan;
		currentPlan = this;
		return prev;
	}
	
	/**
	 * Field order must match loadData. Exercise and meal plans are not written. The caller owns
	 * and closes fos, and gets any write error.
	 */
	public void saveData(OutputStream fos) throws IOException {
		DataOutputStream dos = new DataOutputStream(fos);
    	try {
    		dos.writeDouble(weeks);
    		dos.writeDouble(weightToLose);
			bmiParameters.save(dos);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Open and read errors are printed and swallowed, leaving the fields as they were before.
	 * Errors from reading the stream are caught inside loadData(DataInputStream), so close still
	 * runs after a partial read.
	 */
	public void loadData(File file) {
		try {
			FileInputStream fis = new FileInputStream(file);
			DataInputStream dis = new DataInputStream(fis);
			loadData(dis);
			dis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void loadData(DataInputStream dis) {
    	// If reading fails partway, the fields read before the failure keep their new values and
    	// the rest keep their old ones.
    	try {
    		weeks = dis.readDouble();
    		weightToLose = dis.readDouble();
			bmiParameters.load(dis);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
