/*
 * Lays out BarButtons as rows of a TableLayout whose columns stretch to share the width. addItem
 * appends buttons to a pending row created on demand. rowReady gives every image in that row one
 * height and adds the row to the table, so the next addItem starts a new row. Buttons built by
 * addItem share one click listener, which reports the menu, the button and its id to the delegate.
 */
package com.selverel.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

public class BarMenu extends TableLayout {
	private final static String TAG="BarMenu";

	/**
	 * Row being filled; null between a rowReady call and the next addItem.
	 */
	TableRow currentRow = null;
	
	public interface BarMenuClicked {
		void barPressed( BarMenu menu, BarButton button, Object id);
	}
	
	public BarMenuClicked delegate = null;
	OnClickListener buttonclick=null;
	
	/**
	 * A positive value fixes image height in rowReady; -1 keeps the tallest intrinsic height.
	 */
	int height = -1;
	
	public BarMenu(Context ctx) {
		super(ctx);
		init();
	}

	public BarMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public void initRow()
	{
		if( currentRow == null)
		{
			currentRow=new TableRow(getContext());
			currentRow.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}
	
	public void init()
	{
		setStretchAllColumns(true);
	}

	public void addItem( BarButton item)
	{
		initRow();
		currentRow.addView(item);
	}
		
	public void addItem(int resid, String text){
		// Without an id, the button's id is the boxed Integer 0.
		addItem(resid, text, 0);
	}
	
	public void addItem(int resid, String text, Object id){
		// One listener, created on first use, serves every button.
		if( buttonclick == null ) {
			buttonclick = new OnClickListener() {
				public void onClick(View v){
					BarButton bar=(BarButton)v;
					// The delegate is read at click time, so it may be set after the items are
					// added.
					delegate.barPressed(BarMenu.this, bar, bar.id);
				}
			};
		}
		
		BarButton barbtn=new BarButton(getContext());
		barbtn.setImageResource(resid);
		barbtn.setText(text);
		barbtn.id = id;
		barbtn.setOnClickListener(buttonclick);
		
		addItem(barbtn);
	}
	
	public void setHeight( int size)
	{
		height = size;
	}
	
	/**
	 * Needs a pending row whose buttons all have images; e.g. images 48 and 64 tall both get
	 * height 64 unless setHeight gave a positive size, which is used instead.
	 */
	public void rowReady()
	{
		int maxHeight = 0;
		int maxWidth = 0;
		double aspect = 1.0;
		for( int i=0; i < currentRow.getChildCount(); i++)
		{
			BarButton button = (BarButton)(currentRow.getChildAt(i));
			if( button.getImageHeight() > maxHeight)
				maxHeight = button.getImageHeight();
			if( button.getImageWidth() > maxWidth)
				maxWidth = button.getImageWidth();
		}
		Log.d(TAG,"max image Height for bar = " + maxHeight);
		
		int width = 0;
		if(height > 0) {
			aspect = ((double)maxWidth)/((double)maxHeight);
			maxHeight = height;
			width = (int) Math.round(height * aspect);
		}


		for( int i=0; i < currentRow.getChildCount(); i++)
		{
			BarButton button = (BarButton)(currentRow.getChildAt(i));
			button.setImageHeight(maxHeight);
		}
		
		addView(currentRow);
		// Clearing the row makes the next addItem begin a new one.
		currentRow = null;
	}
}
