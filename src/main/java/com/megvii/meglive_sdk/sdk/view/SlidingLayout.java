/*
 * Swipe-from-the-left-edge dismissal container for an activity. A horizontal drag that starts in
 * the left tenth of the width is intercepted and shifts the content right using a negative
 * scrollX. On release the content animates back or slides fully off over 300 ms. computeScroll
 * finishes the activity once the content is off screen, so activity must be set first. A shadow is
 * drawn just left of the content.
 */
package com.megvii.meglive_sdk.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.megvii.meglive_sdk.R;

public class SlidingLayout extends FrameLayout{

	private Scroller scroller;
	public Activity activity;
	private int lastX, lastY;
	private int interceptDownX, interceptLastX, interceptLastY;
	private int downX; // 这里使用downX仅仅用在OnTouch事件里
	private boolean isDragging = false;
	/**
	 * 阴影区域宽度
	 */
	private int shadowWidth;
	/**
	 * 阴影Drawable
	 */
	private Drawable shadowDrawable;
	public SlidingLayout(Context context) {
		this(context,null);
	}

	public SlidingLayout(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public SlidingLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		shadowDrawable=getResources().getDrawable(R.drawable.left_shadow);
		//获取阴影区域的宽度，这里使用16dp
		shadowWidth=16 * (int) getResources().getDisplayMetrics().density;
	}
	
	
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		
		boolean intercept = false;
		
		switch(ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			interceptDownX = x;
			interceptLastX = x;
			interceptLastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaX = x - interceptLastX;
			int deltaY = y - interceptLastY;
			// Only steals gestures starting near the left edge that move more sideways than
			// vertically; with a width of 1080 the zone is x < 108.
			if(interceptDownX < getWidth()/10 && Math.abs(deltaX) > Math.abs(deltaY)) {
				intercept = true;
			}
			interceptLastX = x;
			interceptLastY = y;
			break;
		case MotionEvent.ACTION_UP:
			interceptLastX = interceptLastY = interceptDownX = 0;
		}
		return intercept;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int)event.getX();
		int y = (int)event.getY();
		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = x;
				lastX = x;
				lastY = y;
				break;
			case MotionEvent.ACTION_MOVE: // 这里仅仅实现了滑动效果
				int deltaX = x - lastX;
				int deltaY = y - lastY;
				if (!isDragging && downX < getWidth()/10 && Math.abs(deltaX) > Math.abs(deltaY)) {
					isDragging = true;
				}
				if (isDragging) {
					int moveX = lastX - (int)event.getX();
					// Content may only move right: a scroll that would make scrollX non-negative
					// snaps it back to 0.
					if(getScrollX()+moveX >= 0) {
						scrollTo(0,0);
					}else {						
						scrollBy(moveX, 0);
					}
				}
				lastX = x;
				lastY = y;
				break;
			case MotionEvent.ACTION_UP:
				isDragging = false;
				lastX = lastY = downX = 0;
				// With a width of 1080 and scrollX of -600, 600 ≥ 540, so the content animates to
				// -1080 (off screen); below half the width it returns to 0.
				if(-getScrollX()<getWidth()/2) {
					scroller.startScroll(getScrollX(), 0, -getScrollX(),  0, 300);
				}else {
					scroller.startScroll(getScrollX(), 0, -getScrollX()-getWidth(), 0, 300);
				}
				invalidate();
				
				break;
			default:
				break;
		}
		return true; 
	}
	
	@Override
	public void computeScroll() {
		if(scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}else {
			// Reached once the animation ends; a fully off-screen position finishes the activity.
			if(-getScrollX()>=getWidth()) {
				activity.finish();
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		shadowDrawable.setBounds(0, 0, shadowWidth, getHeight());
		canvas.save();
		// The shadow is shifted left by its own width so it sits just outside the content's left
		// edge and only shows while the content is scrolled right.
		canvas.translate(-shadowWidth, 0);
		shadowDrawable.draw(canvas);
		canvas.restore();
	}

}
