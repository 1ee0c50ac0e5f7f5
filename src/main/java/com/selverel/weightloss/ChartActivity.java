package com.selverel.weightloss;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import com.selverel.utils.DeviceInfo;
import com.selverel.utils.Flurry;
import com.selverel.utils.Timer;
import com.selverel.widgets.BitmapView;

/**
 * Screen showing a BMI chart with a pulsing dot at the current plan's weight and height.
 */
public class ChartActivity extends Flurry.Activity
{
	@Override
	public void onCreate(Bundle savedInstance)
	{
		super.onCreate(savedInstance);
		setContentView(R.layout.chart);
		
		//----------------------------------------------------
		//-- set up chart
		
		BitmapView bitmapview = (BitmapView)findViewById(R.id.bitmapview);
		
		int resourceid;
		
		// Screens reporting a size above 10 get the full chart image; all others get the small
		// one.
		if (DeviceInfo.screenSize()>10)
			resourceid = R.drawable.chart;
		else
			resourceid = R.drawable.chart_small;
		
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resourceid);
		BMIChartDrawable chartDrawable = new BMIChartDrawable(bitmap);
		chartDrawable.weight = WeightLossPlan.getCurrent().bmiParameters.weight;
		chartDrawable.height = WeightLossPlan.getCurrent().bmiParameters.height;
		// Must follow the weight and height assignments, since it computes the BMI text and its
		// bounds that draw() relies on.
		chartDrawable.onParamsChanged();
		bitmapview.setDrawable(chartDrawable);
		bitmapview.autoFitMethod = BitmapView.FIT_INSIDE;	
		
	}
	
	/**
	 * Chart drawable that animates itself by posting itself as a Runnable every 100 ms.
	 */
	public static class BMIChartDrawable extends Drawable implements Runnable
	{
		private static final String TAG = "BMIChartDrawable";
		
		Bitmap chart;
		public double weight, height;
		LinearMap weightMap = new LinearMap();  //maps the weight axis to screen pixels
		LinearMap heightMap = new LinearMap();  //maps the height axis to screen pixels
		Paint p = new Paint();   //Paint to draw the green dot on the chart
		Timer t = new Timer();   //For animating the paint
		Rect textbounds = new Rect();  //for writing the text
		String bmistring; //the text
		double bmi;  //the bmi value
		int dotradius;
		
		int frame = 0;
		boolean shouldReschedual = true;
		
		/*
		 * Constructor
		 */
		public BMIChartDrawable(Bitmap chart)
		{
			weightMap.setInputRange(40., 160.);
			heightMap.setInputRange(1.4803921568627452, 2.0);
			
			this.chart = chart;
			t.start();
		}
		
		
		/*
		 * Draw 
		 */
		@Override
		public void draw(Canvas canvas)
		{
			final Rect bounds = getBounds();
			
			canvas.drawBitmap(chart, null, bounds, null);
			
			//get the screen position of the green dot
			int posx = (int) Math.round(weightMap.map(weight));
			int posy = (int) Math.round(heightMap.map(height));
			
			Log.d(TAG, "pos = "+posx+", "+posy+" for "+weight+", "+height);
			
			p.setColor(Color.GREEN);
			double seconds = t.seconds();
			
			//draw dot
			
			//create a nice color modulation 
			
			p.setStyle(Paint.Style.FILL);
			
			//-------------------------
			
			double fraction = (frame) / 32.;
			
			// frame runs 0..63, so the angle spans 0 to almost 4π and |sin| gives four pulses per
			// 64-frame cycle. Example: frame 8 gives alpha 255, frame 16 gives alpha 0.
			fraction = Math.sin(fraction * Math.PI * 2.);
			if (fraction < 0) fraction = -fraction;
			int a = (int) Math.round(fraction * 255.);
			if (a < 0) a = 0;
			if (a > 255) a = 255;
			p.setAlpha(a);
			
			canvas.drawCircle(posx, posy, dotradius, p);
			
			setPaintForText(p);
			
			// Centres the BMI text horizontally over the dot and places it just above the dot's
			// top edge.
			canvas.drawText(bmistring, posx - textbounds.width() / 2, posy - dotradius - textbounds.height() / 8, p);
			
			// The flag keeps a single callback pending: draw() posts one, and run() re-arms the
			// flag only after it has invalidated.
			if (shouldReschedual)
			{
				scheduleSelf(this, 100); // Reschedule updates
				shouldReschedual = false;
			}
		}


		@Override
		public void run()
		{
			frame++;
			// Wraps after 64 frames, which is 6.4 s at 100 ms per frame.
			if (frame == 64) frame = 0;
			
			invalidateSelf();
			
			shouldReschedual = true;
		}

		/*
		 * this font is used for the BMI message
		 */
		public void setPaintForText(Paint p)
		{
			p.setTextSize(14);

			p.setColor(Color.BLACK);
		}
		

		@Override
		public void onBoundsChange(Rect rect)
		{
			// After the correction below, scale always equals rect width / 769, because the axis
			// pixels are in 769-wide chart coordinates. Example: 400-px bitmap in 800-px bounds
			// gives 2 × 400/769 ≈ 1.04.
			double scale = ((double) rect.width()) / chart.getWidth();
			//the graph points are given for a chart 769 pixels wide,
			//so we must scale them if it isn't 769.
			if (chart.getWidth()!=769)
				scale *= chart.getWidth()/769.;

			// 10 px at the 769-px reference size, never below 5 px.
			dotradius = (int) Math.round(10 * scale);
			if (dotradius < 5) dotradius = 5;
			
			weightMap.setOutputRange(56 * scale + rect.left, 713 * scale + rect.left);
			// The output runs from 597 down to 64, so larger heights plot higher on screen.
			heightMap.setOutputRange(597 * scale + rect.top, 64 * scale + rect.top);
		}

		@Override
		public int getOpacity()
		{
			// the chart bitmap fills the whole bounds
			return PixelFormat.OPAQUE;
		}

		@Override
		public void setAlpha(int alpha)
		{
		}

		@Override
		public void setColorFilter(ColorFilter cf)
		{
		}

		@Override
		public int getIntrinsicWidth()
		{
			return chart.getWidth();
		}

		@Override
		public int getIntrinsicHeight()
		{
			return chart.getHeight();
		}
		
		

		public void onParamsChanged()
		{
			bmi = BMI.getBMI(weight, height);
			// Rounded to a whole number for display only; bmi keeps the exact value.
			bmistring = "BMI = "+Math.round(bmi);
			setPaintForText(p);
			p.getTextBounds(bmistring, 0, bmistring.length(), textbounds);
		}
	}
	
	
}
