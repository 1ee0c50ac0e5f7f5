/*
 * A horizontal slider whose value is a weight offset added to bmiParams.weight. LinearMap turns
 * the value into the thumb's left x, and inverseMapSize turns a drag distance back into a value
 * change. setValue clamps the value, updates a ValueDisplay thumb with the resulting BMI, and
 * tells the delegate only once a drag has finished. Measurement and drawing read both the thumb
 * and slide drawables, so both must be set first, and bmiParams must be set whenever the thumb is
 * a ValueDisplay.
 */
package com.selverel.weightloss;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.selverel.math.Vector2D;
import com.selverel.utils.DeviceInfo;

public class BMISlider extends View {
	
	private static final String TAG = "BMISlider";
	
	public BMI.Parameters bmiParams;
	
	Drawable thumb = null;
	Drawable slide = null;
	
	RectF slideRect = new RectF();
	RectF thumbRect = new RectF();
	Rect thumbRect_i = new Rect();
	
	RectF movementArea = new RectF();	
	Vector2D thumbSize = null;
	/**
	 * The input range is fixed in init. The output range is reset on every draw, because it
	 * depends on the current width.
	 */
	LinearMap valueToPos = new LinearMap();
	
	int edgeInset = 0;
	int thumbOverlap = 0;
	
	double value = 0;
	
	public BMISlider(Context ctx) {
		super(ctx);
		init();
	}
	
	@SuppressLint("NewApi")
	void init() {
		// The start of the range is the converted 20 and the end is the converted -50, so start is
		// the larger value. setValue clamps with getMinInput and getMaxInput, which does not
		// depend on this order.
		valueToPos.setInputRange( Units.Mass.poundsToKilograms(20), Units.Mass.poundsToKilograms(-50));
		// disable hardware acceleration
		if( DeviceInfo.getAPILevel() >= Build.VERSION_CODES.HONEYCOMB ) {
			// setLayerType exists only from Honeycomb onward, which is why the call is guarded and
			// the lint check suppressed.
			this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}
	
	public void setThumbImage(int source) {
		thumb = null;
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), source);
		setThumbDrawable( new BitmapDrawable(bmp) );
	}
	
	public void setThumbDrawable(Drawable drawable ) {
		thumb = drawable;
		invalidate();
	}
	
	Vector2D thumbSizeTmp = new Vector2D();
	/**
	 * Without a preset thumbSize, this returns a scratch vector that the next call overwrites, so
	 * callers should read it at once. With a preset, it returns thumbSize itself.
	 */
	public final Vector2D getThumbSize() {
		if( thumbSize == null ) {
			thumbSizeTmp.set(thumb.getIntrinsicWidth(), thumb.getIntrinsicHeight());
			return thumbSizeTmp;
		} else {
			thumbSizeTmp.set(thumbSize);
			return thumbSize;
		}
	}
	
	public void setSlideImage(int source) {
		slide = null;
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), source);
		Drawable drawable = new BitmapDrawable(bmp);
		setSlideDrawable( drawable );
	}
	
	public void setSlideDrawable(Drawable drawable ) {
		slide = drawable;
		invalidate();
		
		if( slide instanceof TicksDrawable ) {
			TicksDrawable ticks = (TicksDrawable)slide;
			// The ticks get the same input range as the mapping, so tick marks line up with the
			// values the thumb reaches.
			ticks.setRange( valueToPos.getStartInput(), valueToPos.getEndInput() );
		}
		
		// A quarter of the slide's height. For example, a 40 px slide gives 10. It lifts the slide
		// rectangle in onDraw and is subtracted from the measured height.
		thumbOverlap = slide.getIntrinsicHeight()/4;
	}
	
	public float getSliderAspect() {
		return 6.4f;
	}
	
	void setRect( Rect dst, RectF src ) {
		dst.set(
			Math.round(src.left), 
			Math.round(src.top),
			Math.round(src.right),
			Math.round(src.bottom));
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		
		float width = getWidth();
		float height = getHeight();
		
		valueToPos.setOutputRange(0, getWidth()-getThumbSize().x); 
		// RectF.set takes edges, so the thumb's width and height go in as right and bottom. The
		// next two lines add left and top to turn them into real edges. For example, mapped x 120
		// with a 50x80 thumb gives (120, top, 170, top + 80).
		thumbRect.set( Math.round(valueToPos.map(value)), movementArea.top, getThumbSize().x, getThumbSize().y );
		
		thumbRect.bottom += thumbRect.top;
		thumbRect.right += thumbRect.left;

		float sliderHeight = slide.getIntrinsicHeight();
		
		
		float sliderWidth = width;
		
		// Half the thumb's width on each side places the slide's ends under the thumb's centre at
		// both extremes. For example, with width 400 and a 50 px thumb, thumb centres run from 25
		// to 375, and so does the slide.
		edgeInset = Math.round(thumbRect.width()/2);
		
		// The slide ends at the view's bottom and is stretched upward by thumbOverlap so it
		// overlaps the thumb. For example, with slide 40, thumb 80 and overlap 10, the measured
		// height is 110 and the slide spans 60..110 under a thumb at 0..80.
		slideRect.set(edgeInset, height-sliderHeight-thumbOverlap, width-edgeInset, height);
		
		slide.setBounds((int)slideRect.left, (int)slideRect.top, (int)slideRect.right, (int)slideRect.bottom);				
		slide.draw(canvas);
		
		setRect(thumbRect_i, thumbRect);
		thumb.setBounds(thumbRect_i);
		thumb.draw(canvas);
	}
	
	public double getValue() {
		return value;
	}
	
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) { }

	/**
	 * Pixel positions are computed before the new value is stored, so a redraw happens, and true
	 * is returned, only when the thumb moves by at least one pixel. The delegate runs only in
	 * STATE_USER_FINISHED, which ACTION_UP sets just before its final call. Programmatic calls and
	 * moves during a drag therefore never notify it.
	 */
	public boolean setValue(double value, boolean byUser ) {
		if( value <= valueToPos.getMinInput() )
			value = valueToPos.getMinInput();
		
		if( value >= valueToPos.getMaxInput() )
			value = valueToPos.getMaxInput();				
				
		int x = (int)Math.round(valueToPos.map(value));
		
		int oldX = (int)Math.round(valueToPos.map(this.value));			
		
		this.value = value;
		
		if( thumb instanceof ValueDisplay ) {
			ValueDisplay val = (ValueDisplay)thumb;
			
			// For example, weight 61 kg, height 1.63 m and a value of -5 give 56 / 2.6569, about
			// 21.08, which the thumb displays.
			double bmi = BMI.getBMI( bmiParams.weight 
			+ value, 
			bmiParams.height);
			val.setValue( new Units.Value( bmi ));
			
		}
		
		if( delegate != null && state == STATE_USER_FINISHED ) {
			if( valueStart != this.value ) {
				//Make sure the value has actually changed before calling the delegate
				delegate.onSliderChanged(this, this.value, byUser);
			}
		}
		
		if( oldX != x )  {
			invalidate();
			return true;
		} else {
			return false;
		}
	}
	
	public static final int STATE_IDLE = 0;
	public static final int STATE_USER_EDITING = 1;
	public static final int STATE_USER_FINISHED = 2;
	int state = STATE_IDLE;
	
	boolean firstTouch;
	double valueStart;
	
	
	public void setValue(float value) {
		setValue(value,false);
	}
	
	/**
	 * The minimum width is the larger of 100 and the thumb's width.
	 */
	protected int getSuggestedMinimumWidth() {
		int base = 100;
		if( base < thumb.getIntrinsicWidth() )
			return thumb.getIntrinsicWidth();
		else
			return base;
	}
	
	/**
	 * The width is ignored. The result is slide + thumb - overlap; for example, 40 + 80 - 10 =
	 * 110.
	 */
	int getHeightForWidth(int width) {
		int result = slide.getIntrinsicHeight()+thumb.getIntrinsicHeight()-thumbOverlap;
		return result;
	}
	
	protected int getSuggestedMinimumHeight() {
		return getHeightForWidth(getSuggestedMinimumWidth());
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		
		int h = getSuggestedMinimumHeight();
		int w = getSuggestedMinimumWidth();
		
		// EXACTLY takes the given width. AT_MOST takes the available width when it is larger than
		// the minimum, and otherwise the minimum is kept. The height spec is never consulted; the
		// height always comes from getHeightForWidth.
		if( widthMode == MeasureSpec.EXACTLY ) {
			w = widthSize;	
		}
		
		if( widthMode == MeasureSpec.AT_MOST ) {
			if( widthSize > w )
				w = widthSize;
		}
		
		h = getHeightForWidth(w);
		setMeasuredDimension(w, h);
	}	
	
	////////////////////////////////////
	//Touch
	////////////////////////////////////
	public interface SliderDelegate {
		public void onSliderChanged(BMISlider sender, double value, boolean byUser);
	}
	
	SliderDelegate delegate = null;
	
	Vector2D touchStart = new Vector2D();
	Vector2D currentTouch = new Vector2D();
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		
		final int action = event.getAction();
		switch( action & MotionEvent.ACTION_MASK ) {
			case MotionEvent.ACTION_DOWN:
			{	
				firstTouch = true;
				handled = true;
				
				break;
			}
		
			case MotionEvent.ACTION_MOVE:						
				if( firstTouch ) {
					touchStart.set(event.getX(), event.getY());
					valueStart = getValue();
					state = STATE_USER_EDITING;
					firstTouch = false;
				}
				
				currentTouch.set(event.getX(), event.getY());
				
				double diff = currentTouch.x-touchStart.x;
				
				diff = valueToPos.inverseMapSize(diff);
				setValue(diff + valueStart, true);
				
				handled = true;
				break;
			
			case MotionEvent.ACTION_UP:
			{
				if( state == STATE_USER_EDITING ) {
					// Setting the finished state before the final setValue lets that call notify
					// the delegate. The state is then returned to idle right after.
					state = STATE_USER_FINISHED;
					currentTouch.set(event.getX(), event.getY());
					
					diff = currentTouch.x-touchStart.x;
					
					diff = valueToPos.inverseMapSize(diff);
					setValue(diff + valueStart, true);
					
					handled = true;
				}
				
				state = STATE_IDLE;
			}
				
			default:
				handled = true;
				break;
		}
		
		if( handled )
			return true;
		else
			return super.onTouchEvent(event);
	}
	/////////////////////////////
}
