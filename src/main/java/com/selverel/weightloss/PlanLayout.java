/*
 * Shows the current WeightLossPlan as numbered exercise rows and food rows, with wheel pickers to
 * add more rows. init builds the wheels and buttons. loadFromPlan fills the rows from the plan,
 * first generating a random plan unless the user has edited it, and saveToPlan writes the rows
 * back. Adding or removing a row refreshes the header, minute total and calorie balance through
 * updateMinutesDisplay, which recomputes them from the rows on screen. Which picker is open is
 * held only in the visibility of the two list containers, which getState reads when the add button
 * is pressed.
 */
package com.selverel.weightloss;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selverel.CSVReader;
import com.selverel.drawables.RoundRectButtonDrawable;
import com.selverel.utils.AdmobUtils;
import com.selverel.weightloss.databases.ExerciseDatabase;
import com.selverel.weightloss.databases.FoodDatabase;
import com.selverel.weightloss.wheel.AbstractWheelTextAdapter;
import com.selverel.weightloss.wheel.ArrayViewAdapter;
import com.selverel.weightloss.wheel.WheelDefaults;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

public class PlanLayout extends RelativeLayout {

	/**
	 * Rows are added to these two lists, and every total is recomputed by looping over their
	 * children.
	 */
	LinearLayout exerciseItemsLayout = null;
	LinearLayout foodItemsLayout = null;
	
	/**
	 * Set by each addExercise, so getExerciseContainer needs at least one exercise to have been
	 * added.
	 */
	ExerciseItemView lastExercise;

	/**
	 * Read by each row's constructor, so setting it false through hideEditing hides the close
	 * button only on rows created afterwards.
	 */
	public boolean allowEditing = true;

	View addExerciseBtn;
	View addFoodBtn;
	
	CSVReader exerciseTable;

	TextView topHeaderText;
	
	TextView exerciseHeader;
	TextView foodHeader;
	TextView caloriesMessage;
	TextView caloriesAvailable;

	ViewGroup exercisePicker;
	WheelView foodTypeWheel;
	WheelView foodWheel;
	WheelView exerciseWheel;
	WheelView exerciseMinWheel;
	
	View exerciseListContainer;
	View foodListContainer;

	public PlanLayout(Context context) {
		super(context);
		init();
	}

	public PlanLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Returns the same result as findViewById, including null when no view has the id.
	 */
	public View findViewByIdOnce(int id) {
		View v = findViewById(id);
		if (v == null) {
			return null;
		}
		return v;
	}

	public void init() {

		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.plan, this);
		
		// The databases must be initialised before the wheel adapters below read
		// ExerciseDatabase.exercises.table and FoodDatabase.mealTypes.
		FoodDatabase.init();
		ExerciseDatabase.init();

		setBackgroundColor(0xff000000);

		exerciseItemsLayout = (LinearLayout) findViewByIdOnce(R.id.exercise_list);
		foodItemsLayout = (LinearLayout) findViewByIdOnce(R.id.food_list);
		exercisePicker = (ViewGroup) findViewByIdOnce(R.id.exercise_picker);
		
		{
			// populate the exercise wheel
			TableTextViewAdapter adapter = new TableTextViewAdapter(getContext());
			adapter.table = ExerciseDatabase.exercises.table;
			// Column 1 of each exercise row is the label shown, and the wheel index becomes the
			// exercise id in the add handler.
			adapter.column = 1;
			WheelView wheel = (WheelView) findViewByIdOnce(R.id.exercise_wheel);

			wheel.setViewAdapter(adapter);

			exerciseWheel = wheel;
		}
		
		{
			// Wheel index i shows 5 + 5i minutes, which matches the add handler's (i + 1) * 5.
			MinuteTextViewAdapter adapter = new MinuteTextViewAdapter(getContext());
			WheelView wheel = (WheelView) findViewByIdOnce(R.id.exercise_minutes);
			
			wheel.setViewAdapter(adapter);
			
			exerciseMinWheel = wheel; 
		}
		
		{
			ArrayViewAdapter foodTypeAdapter = new ArrayViewAdapter(getContext(), FoodDatabase.mealTypes);
			FoodsAdapter foodsAdapter = new FoodsAdapter(getContext());
			WheelView typeWheel = (WheelView) findViewByIdOnce(R.id.foodtype_wheel);
			typeWheel.setViewAdapter(foodTypeAdapter);
			// The foods adapter listens to the type wheel, so when scrolling stops it loads the
			// table for the chosen meal type.
			typeWheel.addScrollingListener(foodsAdapter);
			foodTypeWheel = typeWheel;
			
			WheelView foodWheel = (WheelView) findViewByIdOnce(R.id.foods_wheel);
			foodWheel.setViewAdapter(foodsAdapter);
			
			PlanLayout.this.foodWheel = foodWheel;
			
			// The listener fires only after a scroll, so the first type is selected and the
			// handler is called directly to load its table at start.
			foodTypeWheel.setCurrentItem(0);
			foodsAdapter.onScrollingFinished(foodTypeWheel);
		}
		
		{
			Button cancel = (Button) findViewByIdOnce(R.id.cancelbtn);
			cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					exercisePicker.setVisibility(View.GONE);
				}
			});
			// Runs the cancel listener once, so the picker starts hidden.
			cancel.performClick();
		}
		
		{
			Button add = (Button) findViewByIdOnce(R.id.addbtn);

			add.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Example: minute wheel at index 3 gives (3 + 1) * 5 = 20 minutes, matching
					// its "20 min" label.
					if (getState() == STATE_ADDING_EXERCISE) {
						WheelView wheel = exerciseWheel;
						int exerciseId = wheel.getCurrentItem();
						int exerciseMinutes = exerciseMinWheel.getCurrentItem() + 1;
						// Marks the plan as edited, so the next loadFromPlan keeps the user's rows
						// instead of generating a random plan.
						userEdited = true;
						addExercise(exerciseId, exerciseMinutes * 5);
					}

					if (getState() == STATE_ADDING_FOOD) {
						int typeInt = foodTypeWheel.getCurrentItem();
						int number = foodWheel.getCurrentItem();
						userEdited = true;
						// The food index is a row in the current type's table, and addFood merges
						// it into an existing row of the same food.
						addFood(typeInt, number);
					}
				}
			});
		}
		
		{
			View button = findViewByIdOnce(R.id.addExerciseBtn);
			addExerciseBtn = button;
			button.setBackgroundDrawable(new RoundRectButtonDrawable());
		}
		
		exerciseListContainer = findViewByIdOnce(R.id.exercise_list_container);
		foodListContainer = findViewByIdOnce(R.id.food_list_container);
		
		addExerciseBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Showing the exercise container and hiding the food one makes getState report
				// STATE_ADDING_EXERCISE for the add button.
				exercisePicker.setVisibility(View.VISIBLE);
				exerciseListContainer.setVisibility(View.VISIBLE);
				foodListContainer.setVisibility(View.INVISIBLE);
			}
		});
		
		View button = findViewByIdOnce(R.id.addFoodBtn);
		addFoodBtn = button;
		button.setBackgroundDrawable(new RoundRectButtonDrawable());
		button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Showing the food container makes getState report STATE_ADDING_FOOD.
				exercisePicker.setVisibility(View.VISIBLE);
				exerciseListContainer.setVisibility(View.INVISIBLE);
				foodListContainer.setVisibility(View.VISIBLE);
			}
		});
		
		TextView txt = (TextView) findViewByIdOnce(R.id.topheadertext);
		topHeaderText = txt;
		
		RoundRectButtonDrawable.convertButtons(this);
		
		WheelDefaults.scaleIfNeeded(this);
		
		// Fills the header at once; no rows exist yet, so every total is zero.
		updateMinutesDisplay();
		
	}

	public void setupAds(Activity act) {
		setupAds(act, "PlanLayout");
	}

	/**
	 * An ad is set up only when the container is empty, so repeated calls don't stack ads, and
	 * removeAds empties it so the next call adds one again.
	 */
	public void setupAds(Activity act, String analyticsName) {
		ViewGroup container = (ViewGroup) findViewById(R.id.planAdView);

		if (container.getChildCount() == 0) {
			AdmobUtils.setupAd(act, container, analyticsName);
		}
	}

	public void removeAds() {
		ViewGroup container = (ViewGroup) findViewById(R.id.planAdView);
		container.removeAllViews();
	}

	public void hideEditing() {
		addFoodBtn.setVisibility(View.GONE);
		addExerciseBtn.setVisibility(View.GONE);
		allowEditing = false;
	}

	/**
	 * Needs lastExercise to be set, which only addExercise does.
	 */
	ViewGroup getExerciseContainer() {
		return (ViewGroup) lastExercise.getParent();
	}
	
	/**
	 * Calculates the total number of minutes per day this plan has.
	 */
	int getTotalExerciseMinutes() {
		int totalMinutes = 0;
		// Counts only ExerciseItemView children, so other views in the list add nothing.
		for (int i = 0; i < exerciseItemsLayout.getChildCount(); ++i) {
			View v = exerciseItemsLayout.getChildAt(i);
			if (v instanceof ExerciseItemView) {
				ExerciseItemView exerciseItem = (ExerciseItemView)v;
				totalMinutes += exerciseItem.item.getMinutes();
			}
		}
		return totalMinutes;
	}
	
	double getTotalCaloriesIntake()
	{
		double total = 0;
		for (int i = 0; i < foodItemsLayout.getChildCount(); ++i) {
			View v = foodItemsLayout.getChildAt(i);
			if (v instanceof DietItemView) {
				DietItemView item = (DietItemView)v;
				total += item.getCalories();
			}
		}
		return total;
	}
	
	public double getTotalCaloriesExpended() {
		double total = 0;
		// Each exercise row computes its calories for the body weight stored in the current plan.
		double weight = WeightLossPlan.getCurrent().bmiParameters.weight;
		for (int i = 0; i < exerciseItemsLayout.getChildCount(); ++i) {
			View v = exerciseItemsLayout.getChildAt(i);
			if (v instanceof ExerciseItemView) {
				ExerciseItemView item = (ExerciseItemView)v;
				total += item.getCalories(weight);
			}
		}
		return total;
	}
	
	/**
	 * Updates the header, exercise minutes and calorie displays.
	 */
	public void updateMinutesDisplay() {
		WeightLossPlan plan = WeightLossPlan.getCurrent();
		
		// Amounts under half a unit snap to zero. Example: -0.3 becomes 0, and the header shows
		// the maintain message instead of "To lose 0".
		if (Math.abs(plan.weightToLose) < 0.5) {
			plan.weightToLose = 0;
		}
		
		String weightAmount = Units.Mass.displayStringRounded(Math.abs(plan.weightToLose));
		int weeks = (int)Math.round(plan.weeks);
		String begin;
		
		// Weeks are rounded, and the plural "s" is dropped only for exactly 1.
		String end = " in " + weeks + " week" + (weeks == 1 ? "" : "s");

		// A negative value means weight to lose. Example: -5 gives "To lose " with the rounded 5
		// and the weeks suffix.
		if (plan.weightToLose < 0.0) {
			begin = "To lose " + weightAmount;
		} else if (plan.weightToLose > 0.0) {
			begin = "To gain " + weightAmount;
		} else {
			begin = "In order to maintain a constant weight";
			end = "";
		}
		topHeaderText.setText(begin + end + ", you should follow the plan below:");
		
		int totalMinutes = getTotalExerciseMinutes();
		// Header views are looked up on first use and then cached in their fields.
		if (exerciseHeader == null) {
			exerciseHeader = (TextView) findViewByIdOnce(R.id.exercise_header);
		}
		exerciseHeader.setText(" Exercise (" + totalMinutes + " min/day)");
		
		double calsIntake = getTotalCaloriesIntake();
		double calsExpended = getTotalCaloriesExpended();
		
		double targetExpendCals = BMI.calculateTargetNetCalories(plan);
		// Exercise raises the diet budget. Example: target 1800 plus 300 burned gives 2100
		// Cal/day; intake 1900 leaves available 200, "You have room for 200 Calories"; intake 2200
		// gives -100, "You are in excess of 100 Calories".
		double calTarget = targetExpendCals + calsExpended;
		
		double calNet = calsIntake - calsExpended;
		
		// Rounded once here, so the message and the sign test use the same integer.
		int available = (int)Math.round(calTarget - calsIntake);

		if (foodHeader == null) {
			foodHeader = (TextView) findViewByIdOnce(R.id.diet_header);
		}
		foodHeader.setText("Diet (" + Math.round(calTarget) + " Cal/day)");

		if (caloriesMessage == null) {
			caloriesMessage = (TextView) findViewByIdOnce(R.id.calories_message);
		}

		if (caloriesAvailable == null) {
			caloriesAvailable = (TextView) findViewByIdOnce(R.id.calories_available);
		}
		
		// Exactly zero reads as room for 0 Calories.
		if (available >= 0) {
			caloriesMessage.setText("You have room for");
			caloriesAvailable.setText(available + " Calories");
		} else if (available < 0) {
			caloriesMessage.setText("You are in excess of");
			caloriesAvailable.setText(-available + " Calories");
		}
		
	}

	public boolean userEdited = false;

	/**
	 * Clears the rows first, so loading twice doesn't duplicate them; while userEdited is false,
	 * each call replaces the plan's lists with a new random plan.
	 */
	public void loadFromPlan() {
		clearAll();
		
		WeightLossPlan plan = WeightLossPlan.getCurrent();

		// generate a random plan unless the user has edited it
		if (!userEdited) {
			plan.exercisePlan.randomPlan(BMI.calculateTargetNetCalories(plan), plan.bmiParameters.weight);
		}

		int len = plan.exercisePlan.exercises.size();

		for (int i = 0; i < len; ++i) {
			// Each add also renumbers rows and refreshes totals; the final updateMinutesDisplay
			// still runs when both lists are empty.
			addExercise(plan.exercisePlan.exercises.get(i));
		}

		len = plan.exercisePlan.foods.size();

		for (int i = 0; i < len; ++i) {
			addFood(plan.exercisePlan.foods.get(i));
		}

		updateMinutesDisplay();
	}

	/**
	 * Rebuilds both plan lists in on-screen order from the item objects the row views hold.
	 */
	public void saveToPlan() {
		WeightLossPlan plan = WeightLossPlan.getCurrent();
		plan.exercisePlan.exercises.clear();

		int n = exerciseItemsLayout.getChildCount();
		for (int i = 0; i < n; ++i) {
			View view = exerciseItemsLayout.getChildAt(i);
			if (view instanceof ExerciseItemView) {
				ExerciseItemView item = (ExerciseItemView) view;
				plan.exercisePlan.addExercise(item.item);
			}
		}

		plan.exercisePlan.foods.clear();

		n = foodItemsLayout.getChildCount();
		for (int i = 0; i < n; ++i) {
			View view = foodItemsLayout.getChildAt(i);
			if (view instanceof DietItemView) {
				DietItemView item = (DietItemView) view;
				plan.exercisePlan.addFood(item.item);
			}
		}
	}

	/**
	 * Only the row views are removed; lastExercise keeps pointing at the last row that was added.
	 */
	void clearAll() {
		foodItemsLayout.removeAllViews();
		exerciseItemsLayout.removeAllViews();
	}

	void addExercise(int index, int minutes) {
		ExerciseItemView newExercise = new ExerciseItemView(getContext(), this);
		// Minutes are set before the exercise because setMinutes refreshes only the message and
		// setExercise refreshes the title.
		newExercise.setMinutes(minutes);
		newExercise.setExercise(index);

		lastExercise = newExercise;

		// The row must be attached before updateSiblingPositions, which walks getParent's
		// children.
		exerciseItemsLayout.addView(newExercise);
		lastExercise.updateSiblingPositions();
		updateMinutesDisplay();
	}

	void addExercise(ExercisePlan.ExerciseItem exerciseItem) {
		ExerciseItemView newExercise = new ExerciseItemView(getContext(), this);
		newExercise.setExercise(exerciseItem);

		lastExercise = newExercise;

		exerciseItemsLayout.addView(newExercise);
		lastExercise.updateSiblingPositions();
		updateMinutesDisplay();
	}
	
	/**
	 * Maps the wheel index to a meal-type name through the same mealTypes array the type wheel
	 * shows.
	 */
	DietItemView findFood(int typeInt, int number) {
		String type = FoodDatabase.mealTypes[typeInt];
		return findFood(type, number);
	}
	
	/**
	 * Linear search matching both food id and type name; returns null when no row matches.
	 */
	DietItemView findFood(String type, int number) {
		for (int i = 0; i < foodItemsLayout.getChildCount(); ++i) {
			View v = foodItemsLayout.getChildAt(i);
			if (v instanceof DietItemView) {
				DietItemView item = (DietItemView) v;
				if (item.item.foodId == number && item.item.foodType.equals(type)) {
					return item;
				}
			}
		}
		return null;
	}

	/**
	 * An existing row for the same food gets its count raised instead of a second row being added.
	 */
	void addFood(int typeInt, int number) {
		// search for the food in the list
		DietItemView dietItem = findFood(typeInt, number);
		
		if (dietItem == null) {
			dietItem = new DietItemView(getContext(), this);
			try {
				dietItem.setFood(FoodDatabase.mealTypes[typeInt], number);
				foodItemsLayout.addView(dietItem);
			} catch (RuntimeException ex) {
				return;
			}
		} else {
			dietItem.addCount();
		}
		
		dietItem.updateSiblingPositions();
		updateMinutesDisplay();
	}
	
	void addFood(ExercisePlan.DietItem food) {		
		String type = food.getType();
		int number = food.getFood();
		
		// search for the food in the list
		DietItemView dietItem = findFood(type, number);
		
		if (dietItem == null) {
			dietItem = new DietItemView(getContext(), this);
			try {
				dietItem.setFood(food);
				foodItemsLayout.addView(dietItem);
			} catch (RuntimeException ex) {
				return;
			}
		} else {
			// Merges the stored count into the existing row.
			dietItem.addCount(food.getCount());
		}
		
		dietItem.updateSiblingPositions();
		updateMinutesDisplay();		
	}

	/**
	 * Removing a row counts as an edit, so the next loadFromPlan won't regenerate the plan.
	 */
	void onItemRemoved() {
		userEdited = true;
		updateMinutesDisplay();
	}

	/**
	 * Base for one numbered row: both subclasses share the exercise_item layout, a title prefixed
	 * by position, a message line and a close button that removes the row.
	 */
	public abstract static class AbstractItemView extends RelativeLayout implements OnClickListener {
		protected TextView titleView = null;
		protected TextView messageView = null;
		protected int position = 0;
		protected PlanLayout planLayout;

		public AbstractItemView(Context context, PlanLayout planLayout) {
			super(context);
			this.planLayout = planLayout;
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(R.layout.exercise_item, this);

			titleView = (TextView) findViewById(R.id.title);
			messageView = (TextView) findViewById(R.id.message);
			// Placeholders shown until a subclass calls update.
			titleView.setText("????");
			messageView.setText("???");
			
			// LinearLayout parameters, because rows are added to the LinearLayout lists.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
					);
			setLayoutParams(layoutParams);
			
			Button btn = (Button) findViewById(R.id.closebtn);
			btn.setOnClickListener(this);
			
			if (!planLayout.allowEditing) {
				btn.setVisibility(View.GONE);
			}
		}

		public abstract void update();

		/**
		 * Numbers every AbstractItemView in the parent from 1 in child order and redraws each one.
		 * Example: rows A, B, C become 1, 2, 3; after removing B, renumbering gives A 1 and C 2.
		 * Requires this view to be attached.
		 */
		public void updateSiblingPositions() {
			ViewGroup neighborhood = (ViewGroup) getParent();
			int position = 1;
			for (int i = 0; i < neighborhood.getChildCount(); ++i) {
				View v = neighborhood.getChildAt(i);
				if (v instanceof AbstractItemView) {
					AbstractItemView item = (AbstractItemView) v;
					item.position = position;
					item.update();
					position += 1;
				}
			}
		}

		@Override
		public void onClick(View v) {
			// The parent is read before removeView because the view is detached afterwards.
			ViewGroup parent = (ViewGroup) getParent();
			parent.removeView(this);
			// The rows left are numbered again from 1.
			if (parent.getChildCount() > 0) {
				((AbstractItemView) parent.getChildAt(0)).updateSiblingPositions();
			}
			planLayout.onItemRemoved();
		}
	}
	
	public static class DietItemView extends AbstractItemView implements OnClickListener {
		ExercisePlan.DietItem item = new ExercisePlan.DietItem();
		public DietItemView(Context context, PlanLayout planLayout) {
			super(context, planLayout);
		}
		/**
		 * The title is redrawn only when the item accepts the type and number.
		 */
		public void setFood(String type, int number) {
			if (item.setFood(type, number)) {
				update();
			}
		}
		public void setFood(ExercisePlan.DietItem item) {
			// The view then holds the passed item object itself.
			this.item = item;
			update();
		}
		public void addCount() {
			item.addCount();
			update();
		}
		public void addCount(int n) {
			item.addCount(n);
			update();
		}
		public int getCalories() {
			return item.getCalories();
		}
		@Override
		public void update() {
			String title = item.getTitle();
			String message = item.getMessage();
			title = position + ". " + title;
			titleView.setText(title);
			messageView.setText(message);
		}
		@Override
		public void onClick(View v) {
			addCount(-1);
			if (item.getCount() == 0) {
				super.onClick(v);
			} else {
				planLayout.updateMinutesDisplay();
			}
		}
	};


	public static class ExerciseItemView extends AbstractItemView implements OnClickListener {
		private static final String TAG = "ExerciseItemView";

		ExercisePlan.ExerciseItem item = new ExercisePlan.ExerciseItem();

		public ExerciseItemView(Context context, PlanLayout planLayout) {
			super(context, planLayout);
		}	

		public void setExercise(int exerciseIndex) {
			// Redraws only when the index differs from the item's current exercise.
			if (exerciseIndex != item.getExercise()) {
				item.setExercise(exerciseIndex);
				update();
			}
		}

		/**
		 * Replaces the item and redraws both the title and the minutes message.
		 */
		public void setExercise(ExercisePlan.ExerciseItem item) {
			this.item = item;
			update();
			updateMessage();
		}

		/**
		 * Refreshes only the message, because the title doesn't show minutes.
		 */
		public void setMinutes(int minutes) {
			item.setMinutes(minutes);
			updateMessage();
		}

		@Override
		public void update() {
			String title = item.getTitle();
			titleView.setText(position + ". " + title);
		}
		
		public void updateMessage() {
			messageView.setText(item.minutes + " min/day");
		}

		public double getCalories(double weight) {
			return item.getCalories(weight);
		}
	}

	/**
	 * Offers minute values from start to end in steps of increment: (500 - 5) / 5 + 1 = 100 items,
	 * from index 0 "5 min" to index 99 "500 min".
	 */
	public static class MinuteTextViewAdapter extends AbstractWheelTextAdapter {
		int start = 5, end = 500, increment = 5; 

		protected MinuteTextViewAdapter(Context context) {
			super(context);
		}

		@Override
		public int getItemsCount() {
			return (end-start) / increment + 1;
		}

		@Override
		protected CharSequence getItemText(int index) {
			return "" + (start + increment * index) + " min";
		}
		
	}

	/**
	 * Shows one column of a string table, starting at rowStart; a positive rowEnd limits the rows,
	 * and a null table gives a single "(not set)" item.
	 */
	public static class TableTextViewAdapter extends AbstractWheelTextAdapter {
		String[][] table;
		int column = 0;
		int rowStart = 0, rowEnd = -1;

		protected TableTextViewAdapter(Context context) {
			super(context);
		}

		@Override
		public int getItemsCount() {
			// Example: a 40-row table with rowStart 0 and rowEnd -1 gives 40 items.
			if (table == null) return 1;
			if (rowEnd > 0) return rowEnd - rowStart;
			else return table.length - rowStart;
		}

		@Override
		protected CharSequence getItemText(int index) {
			return table == null ? "(not set)" : table[rowStart + index][column];
		}
	}

	/**
	 * The food container is checked first, so when both containers are visible the state is adding
	 * food.
	 */
	int getState() {
		if (foodListContainer.getVisibility() == View.VISIBLE) return STATE_ADDING_FOOD;
		else if (exerciseListContainer.getVisibility() == View.VISIBLE) return STATE_ADDING_EXERCISE;
		else return STATE_DEFAULT;
	}

	public static final int STATE_ADDING_FOOD = 1;
	public static final int STATE_ADDING_EXERCISE = 2;
	public static final int STATE_DEFAULT = 3;
	
    public static int wheelTextSize = 12;
    public static int wheelTextPadding = 10;
	
	/**
	 * Swaps in the food table of whichever meal type the type wheel settles on.
	 */
	public static class FoodsAdapter extends TableTextViewAdapter implements OnWheelScrollListener {
		
		private String foodType;

		protected FoodsAdapter(Context context) {
			super(context);
		}
		
		public void setFoodType(String type) {
			// Ignores a repeat of the current type; otherwise it loads that type's table and tells
			// the wheel to redraw.
			if (!type.equals(foodType)) {
				foodType = type;
				this.table = FoodDatabase.foods.get(foodType).table;
				notifyDataInvalidatedEvent();
			}
		}

		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// The type wheel shows mealTypes, so its index maps directly into that array.
			int curIndex = wheel.getCurrentItem();
			setFoodType(FoodDatabase.mealTypes[curIndex]);
		}
		
	}
	
}
