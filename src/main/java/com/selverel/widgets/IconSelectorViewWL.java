/*
 * Draws a grid of Drawables supplied by a ModelPickerAdapter, which it observes, and turns taps
 * into onSelect or onDelete calls on a Delegate. Cell size is the largest intrinsic icon width and
 * height plus fixed spacing. The column count comes from the view width in onSizeChanged or
 * setIcons, and updateBounds then centres each drawable in its cell. onDraw paints the icons that
 * meet the clip, plus a close badge on each cell in deleting mode. Touches select a cell on down,
 * mark it pressed, and report it on up only if the finger barely moved.
 */
package com.selverel.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selverel.math.Vector2D;
import com.selverel.utils.DeviceInfo;
import com.selverel.weightloss.activities.ModelPickerActivity.ModelPickerAdapter;

import java.util.Observable;
import java.util.Observer;

import kankan.wheel.R;

public class IconSelectorViewWL extends View implements Observer {
	
	public interface Delegate {
		public void onSelect(IconSelectorViewWL view, int index);		
		public void onDelete(IconSelectorViewWL view, int index);
	}

	ModelPickerAdapter adapter;
	/**
	 * Null rather than empty when there are no icons.
	 */
	Drawable icons[];
	Delegate delegate;
	/**
	 * Passes icon invalidations on as redraws of just that icon's bounds.
	 */
	IconCallback iconCallback;
	int iconHorizontalSpacing = 5;
	int iconVerticalSpacing = 5;
	int iconsPerRow = 0;
	boolean deleting = false;
	/**
	 * Cached maximum icon size; -1 until computed, and reset whenever the icons change.
	 */
	int mIconWidth = -1;
	int mIconHeight = -1;

	Rect bounds = new Rect();
	Rect regionRect = new Rect();
	Rect clipBounds = new Rect();
	
	Bitmap closeBitmap;
	
	Vector2D startPoint = new Vector2D();
	Vector2D curPoint = new Vector2D();
	Vector2D diffPoints = new Vector2D();
	/**
	 * Squared movement limit for a tap, computed on the first touch.
	 */
	double thresHold = -1f;

	class IconCallback implements Drawable.Callback {
		private final static String TAG="IconCallback";
		public void invalidateDrawable(Drawable who) {
			invalidate(who.getBounds());
		}
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
		}
		public void unscheduleDrawable(Drawable who, Runnable what) {
		}
	}
	
	public IconSelectorViewWL(Context context) {
		super(context);
		init();
	}

	public IconSelectorViewWL(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public IconSelectorViewWL(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	public void init() {
		icons = null;		
	}
	
	public void setDelegate(Delegate del)
	{
		delegate = del;
	}
	
	public void setIcons( Drawable[] iconArray)
	{
		// Old icons lose the callback so they no longer invalidate this view.
		if( this.icons != null)
		{
			for( Drawable drawable: this.icons)
				drawable.setCallback(null);
		}
		// An empty array is stored as null; null stays null.
		this.icons = iconArray == null  || iconArray.length != 0 ? iconArray : null;
		mIconWidth = -1;
		mIconHeight = -1;
		
		if( this.icons != null )
		{
			if( iconCallback == null)
				iconCallback = new IconCallback();
			for( Drawable draw: this.icons)
			{
				draw.setCallback(iconCallback);
			}
			// New icons may differ in number and size: the row count and height follow them.
			if( getWidth() > 0 )
				iconsPerRow = getIconsPerRow(getWidth());
			updateBounds();
		} else {
		    invalidate();
		}
		requestLayout();
	}
	
	public void setDeleting(boolean del)
	{
		deleting = del;
		invalidate();
	}
	
	public boolean isDeleting()
	{
		return deleting;
	}
	
	
	/**
	 * Largest intrinsic width among the icons, e.g. 40 and 56 give 56; needs icons to be non-null.
	 */
	int getIconWidth()
	{
		if( mIconWidth < 0)
		{
			for( Drawable icon: icons)
			{
				if( mIconWidth < icon.getIntrinsicWidth())
					mIconWidth = icon.getIntrinsicWidth();
			}
			
		}
		return mIconWidth;
	}
	
	int getIconHeight()
	{
		if( mIconHeight < 0)
		{
			for( Drawable icon: icons)
			{
				if( mIconHeight < icon.getIntrinsicHeight())
					mIconHeight = icon.getIntrinsicHeight();
			}
			
		}
		return mIconHeight;		
	}
	
	/**
	 * Fits whole cells, then adds one more column if one more icon with only the gaps between
	 * icons still fits; e.g. width 304, icon 56, spacing 5: 304/61 = 4, and 56*4 + 5*3 = 239 < 304
	 * - 61 = 243, so 5 columns (five icons and four gaps take 300 px).
	 */
	int getIconsPerRow(int width)
	{
		int perRow=0;
		int iconWidth = getIconWidth();
		iconWidth += iconHorizontalSpacing;
		perRow = width/iconWidth;
		if( getIconWidth()*perRow + iconHorizontalSpacing*(perRow-1) < width-iconWidth) {
			perRow++;
		}
		return perRow;
	}

	/**
	 * Rounded-up division, e.g. 7 icons at 5 per row give 2 rows.
	 */
	int getRowsForWidth( int width)
	{
		int rows = 0;
		int perRow = getIconsPerRow(width);
		
		rows = icons.length/perRow;
		int finalRow = icons.length%perRow;
		if(finalRow > 0) {
			rows++;
		}
		return rows;
	}
	
	/**
	 * Rows of icons plus the gaps between them, e.g. 2 rows of 56 px with spacing 5 give 117.
	 */
	int getNeededHeight(int width)
	{
		int height;
		int rows = getRowsForWidth(width);
		height = getIconHeight();
		height = rows*height + (rows-1)*iconVerticalSpacing;
		return height;
	}
	
	/**
	 * Returns -1 past the last column or past the last icon.
	 */
	int getIndexFromPoint( float xp, float yp)
	{
		// Cells are one icon plus one spacing apart, column 0 starting one spacing left of 0, as
		// updateBounds draws them.
		int x = (int)((xp+iconHorizontalSpacing)/(getIconWidth()+iconHorizontalSpacing));
		// E.g. y = 70 with icon height 56 and spacing 5: (70 + 5)/61 = 1, so row 1.
		int y = (int)((yp+iconVerticalSpacing)/(getIconHeight()+iconVerticalSpacing));
		int index;
		if(x >= iconsPerRow)
			index = -1;
		else {
			index = (iconsPerRow*y+x);
			if( index >= icons.length)
				index = -1;
		}
		return index;
	}
	
	/**
	 * Height ignores heightSpec, and with no width limit four columns are used. Without icons the
	 * view has no height.
	 */
	@Override public void onMeasure( int widthSpec, int heightSpec) {
		int widthMode = MeasureSpec.getMode(widthSpec);
		int width = MeasureSpec.getSize(widthSpec);
		if( icons == null ) {
			setMeasuredDimension(width, 0);
			return;
		}
		switch( widthMode) {
		case MeasureSpec.EXACTLY:
		case MeasureSpec.AT_MOST:
			break;
		default:
			//can pick whatever width
			width = (getIconWidth()+iconHorizontalSpacing)*4;
			break;
		}
		int height = getNeededHeight(width);
		setMeasuredDimension(width, height);
		
	}

	/**
	 * iconsPerRow is set here, and by setIcons once the view has a width; until then it is 0, and
	 * updateBounds and onDraw do nothing.
	 */
	@Override
	public void onSizeChanged( int width, int height, int oldw, int oldh) {
		if(icons == null )
			iconsPerRow = 0;
		else {
			// Columns follow the new width, and the icons are then repositioned.
			iconsPerRow = getIconsPerRow(width);
			updateBounds();
		}
	}

	/**
	 * Places each icon centred in its cell, with columns starting at x*iconWidth + (x-1)*spacing;
	 * e.g. a 40 px icon in column 1 with cell width 56 and spacing 5 gets left = 56 + 0 + 8 = 64.
	 */
	public void updateBounds() {
		int iconsWide=0;
		int iconWidth = getIconWidth();
		int iconHeight = getIconHeight();
		
		if(icons != null && iconsPerRow > 0) {
			iconsWide = iconsPerRow;
			
			outerloop:
			for( int y=0;  ; y++) {
				for( int x =0; x < iconsWide; x++)
				{
					int index = (y*iconsWide+x);
					if( (index) >= icons.length)
					{
						break outerloop;
					}
					Drawable curIcon = icons[(index)];
					// Locks the same drawable object that onDraw locks while drawing, so setting
					// bounds and drawing never overlap.
					synchronized( curIcon) {
						int width = curIcon.getIntrinsicWidth();
						int height = curIcon.getIntrinsicHeight();
						bounds.left = x*(iconWidth)+(x-1)*iconHorizontalSpacing + (iconWidth-width)/2;
						bounds.right = bounds.left + width;
						
						bounds.top = y*(iconHeight)+(y-1)*iconVerticalSpacing + (iconHeight-height)/2;
						bounds.bottom = bounds.top + height;
						curIcon.setBounds(bounds);
					}
				}
			}
			invalidate();
		}
	}
	
	/**
	 * Fills bounds with the full cell at column x, row y, using the same origin as updateBounds.
	 */
	void getRectIndex(Rect bounds, int x, int y)
	{
		bounds.left = getIconWidth()*x + iconHorizontalSpacing*(x-1);
		bounds.top = getIconHeight()*y + iconVerticalSpacing*(y-1);
		bounds.right = bounds.left + getIconWidth();
		bounds.bottom = bounds.top + getIconHeight();
	}
	
	/**
	 * Index of the pressed icon, -1 for none; as a field it starts at 0.
	 */
	int selected_index;
	void setSelectedIndex( int selected)
	{
		// The previous icon returns to the enabled state before the new one shows pressed;
		// state-driven drawables then redraw through the callback.
		if(selected_index >= 0) {
			icons[(selected_index)].setState(ENABLED_STATE_SET);
		}
		selected_index = selected;
		if( selected_index >= 0) {
			icons[(selected_index)].setState(PRESSED_ENABLED_FOCUSED_STATE_SET);
		}
	}
	
	public void drawDelete(Canvas canvas, Rect bounds)
	{
		// Decoded once, on first use, then reused.
		if( closeBitmap == null)
			closeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.button_close);
		// Badge is aligned to the cell's top-right corner.
		int x = bounds.right - closeBitmap.getWidth();
		int y = bounds.top;
		canvas.drawBitmap( closeBitmap, x, y, null);
	}
			
	@Override public void onDraw(Canvas canvas) {
		// Nothing is drawn until a column count exists.
		if( iconsPerRow <= 0 || icons == null)
			return;
		int N = icons.length;
		
		canvas.getClipBounds( this.clipBounds);

		int cols = iconsPerRow;
		int rows = icons.length/cols;
		// One row more than whole rows; the loop returns at the first index past the end.
		rows++;
		
		for( int y=0; y < rows; y++) {
			for( int x=0; x< cols; x++) {
				int i = y*cols + x;
				if( i >= N)
					return;
				Drawable curIcon = icons[i];
				if( curIcon == null)
					continue;
				
				getRectIndex(regionRect, x, y);
				
				synchronized( curIcon) {
					// Icons outside the clip area are skipped.
					if(Rect.intersects(clipBounds, curIcon.getBounds()))
					{
						curIcon.draw(canvas);
					}	
				}
				
				if(deleting) {
					//draw top right
					drawDelete(canvas, regionRect);
				}
			}
		}			

	}

	@Override public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		// With no icons there is nothing to press.
		if( icons == null )
			return handled;
		curPoint.set(event.getX(), event.getY());
		// Squaring DeviceInfo.ppc() lets it be compared with dis2, a squared distance, without a
		// square root.
		if(thresHold < 0)
		{
			thresHold = 1f;
			thresHold *= DeviceInfo.ppc();
			thresHold *= thresHold;
		}
		switch( event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			startPoint.set(curPoint);
			int newSelected = getIndexFromPoint(startPoint.x, startPoint.y);
			// Any out-of-range index becomes -1, meaning no selection.
			if( newSelected >= icons.length)
				newSelected = -1;
			if( newSelected < 0)
				newSelected = -1;

			setSelectedIndex(newSelected);
		} break;
		case MotionEvent.ACTION_UP:
			if( selected_index >= 0) {
				handled = true;
				diffPoints.diff(curPoint, startPoint);
				// Movement under the threshold counts as a tap; a longer drag only clears the
				// pressed state.
				if( diffPoints.dis2() < thresHold) {
					//quick press, send to delegate
					performClick();
					// Deleting mode decides which delegate method gets the tapped index.
					if( deleting )
						delegate.onDelete(this,selected_index);
					else 
						delegate.onSelect(this,selected_index);
				}
				setSelectedIndex(-1);
				return handled;
			}
			break;
		// A cancelled gesture clears the selection and is consumed.
		case MotionEvent.ACTION_CANCEL:
			setSelectedIndex(-1);
			return true;
		default:
		}
		// A down outside any icon is not consumed, so later events of that gesture are not sent
		// here.
		if( selected_index >= 0)
			handled = true;

		return handled;
	}

	@Override
	public void update(Observable observable, Object data) {
		// Any change notice from the adapter reloads its current drawable array.
		ModelPickerAdapter adapter = (ModelPickerAdapter) observable;
		Drawable[] array = adapter.getDrawableArray();
		setIcons(array);
	}

	/**
	 * Registers as observer, passes the view's context, drops the old icons and their callbacks,
	 * then loads the adapter's icons at once.
	 */
	public void setAdapter(ModelPickerAdapter adapter) {
		this.adapter = adapter;
		adapter.addObserver(this);
		adapter.setContext(getContext());
		setIcons(null);
		update( adapter, null);
	}

	public ModelPickerAdapter getAdapter() {
		return adapter;
	}
}
