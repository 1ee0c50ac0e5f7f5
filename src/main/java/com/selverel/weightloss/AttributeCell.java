/*
 * Builds one row of a list: a label and a value text inflated from the attributecell layout,
 * stored as a Units.Value. When attached, the row finds its index among the parent's children and
 * picks a striped background. An even index gets a plain gradient; an odd index gets a shared
 * bitmap under a translucent gradient. A thin separator is drawn along the bottom edge. Clicks are
 * passed on to an outside listener, with the cell itself as the source.
 */
package com.selverel.weightloss;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selverel.utils.DeviceInfo;
import com.selverel.widgets.BarButton;

public class AttributeCell extends RelativeLayout implements ValueDisplay, View.OnClickListener {		
	TextView statusTextView = null;
	TextView valueButton = null;
	
	boolean evenCell = false;
	
	BarButton.BarDrawable background;
	View.OnClickListener onClickListener = null;
	
	public AttributeCell(Context ctx) {
		super(ctx);
		LayoutInflater inflator = LayoutInflater.from(ctx);
		inflator.inflate(R.layout.attributecell, this);
		statusTextView = (TextView)this.findViewById(R.id.statname);
		valueButton = (TextView)this.findViewById(R.id.value);
		this.setClickable(true);
		// Calls the View implementation directly because this class overrides setOnClickListener
		// to store the outside listener. Calling the override here would only store this cell and
		// would never register it with View.
		super.setOnClickListener(this);
		
		// Only a starting value. onAttachedToWindow sets the real stripe from the cell's position.
		evenCell = true;
	}
	
	/**
	 * Creates a new BarDrawable on every call and keeps it in background, which evenItem and
	 * oddItem then invalidate. Odd rows place that gradient as the top layer over the scaled
	 * bitmap.
	 */
	public Drawable getDrawable() {		
		background = new BarButton.BarDrawable();
		background.borderRadius = 0;
		
		Drawable bg;
		if( evenCell ) {
			background.baseColor = 0xFF000000;
			background.toColor = 0xFF13344D;
			bg = background;
		}
		else 
		{
			// The bitmap is decoded once and kept in a static field shared by all cells. The
			// wrapping drawable, however, is rebuilt on each call.
			if( actionbg == null )
				actionbg = BitmapFactory.decodeResource(getResources(), R.drawable.actionbarbg);
			
			actionbgDrawable = new BitmapScaleDrawable(actionbg);
			
			Drawable[] array = new Drawable[2];
			array[0] = actionbgDrawable;
			array[1] = background;
						
			// Runs from fully transparent to translucent, so the bitmap layer underneath shows
			// through.
			background.baseColor = 0x00000000;
			background.toColor = 0xA033446D;
			
			bg = new LayerDrawable(array);
		}

		return bg;
	}
		
	static Drawable actionbgDrawable;
	static Bitmap actionbg;
	
	/**
	 * Reporting -1 for both intrinsic sizes means the drawable has no intrinsic size. The bitmap
	 * therefore does not force its pixel size on the layer or on the cell.
	 */
	static class BitmapScaleDrawable extends BitmapDrawable {
		public BitmapScaleDrawable() {
			super();
		}
		
		public BitmapScaleDrawable(Bitmap bmp) {
			super(bmp);
		}
		
		@Override
		public int getIntrinsicWidth() {
			return -1;
		}
		
		@Override
		public int getIntrinsicHeight() {
			return -1;
		}
	}
	
	Paint paint = new Paint();
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		
		// Separator thickness scales with DeviceInfo.ppc() and is never less than 1. For example,
		// ppc 100 gives (int)0.9 = 0, which is raised to 1, while ppc 400 gives 3.
		int inset = (int) (0.009*DeviceInfo.ppc());
		if( inset <= 0 )
			inset = 1;
		
		paint.setColor(0xFF444455);
		// Drawn after super.onDraw, so the line sits on top of the children, along the bottom
		// edge.
		canvas.drawRect(0.0f, getHeight()-inset, getWidth(), getHeight(), paint);

	}	
	
	AttributeCell nextCell = null;
	
	
	public void setNext( AttributeCell next ) {
		nextCell = next;
	}
	
	public AttributeCell getNext() {
		return nextCell;
	}
			
	public void evenItem() {
		evenCell = true;
		setBackgroundDrawable(getDrawable());
		invalidate();
		background.invalidateSelf();
	}
	
	public void oddItem() {
		evenCell = false;
		setBackgroundDrawable(getDrawable());
		
		background.invalidateSelf();
		invalidate();
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		// Parity follows the index among all children of the parent. For example, the third child
		// has index 2, which is even.
		final ViewGroup parent = (ViewGroup)getParent();;
		for(int i=0; i < parent.getChildCount(); i++ ) {
			View child = parent.getChildAt(i);
			if( child == this ) {
				if( (i&0x1) == 0 ) {
					evenItem();
				} else {
					oddItem();
				}
				break;
			}
		}
		
	}
	
	public void setStatus(String status) {
		statusTextView.setText(status);
	}
	
	Units.Value value;
	
	public void setValue(Units.Value value) {
		this.valueButton.setText(value.toString());
		this.value = value;
	}
	
	public int getInt() {
		// Math.round rounds halves upward, so 2.5 gives 3 and -2.5 gives -2.
		return (int)Math.round(value.getValue());
	}
	
	/**
	 * Only the number is used to build the new Units.Value; prefix is not read. The text is then
	 * refreshed from it.
	 */
	public void setValue(String prefix, double value) {
		this.value = new Units.Value(value);
		updateDisplay();
	}
	
	public double getDouble() {
		return value.getValue();
	}
	
	public Units.Value getValue() {
		return value;
	}
	
	public Object data;
	public void updateDisplay() {
		this.valueButton.setText(value.toString());
	}
	
	@Override
	public void setOnClickListener(OnClickListener l) {
		onClickListener = l;
	}

	@Override
	public void onClick(View v) {
		// The listener receives this cell, not the view Android passed in.
		if( onClickListener != null ) {
			onClickListener.onClick(this);
		}
	}

}
