/*
 * Lets the user move and resize a selection rectangle over the image and cut that region out of
 * the underlying bitmap. On ACTION_DOWN, onTouchEvent saves the touch point and the current
 * corners, and getAffectedSide chooses between a corner resize and a whole-rectangle move. Each
 * ACTION_MOVE then runs updateSelection and redraws. isInImageRange keeps corners inside the
 * displayed image, which it takes to be centred in the view, and caches the image's scaled size
 * that getCroppedBitmap needs. The corner points are static, so all instances share them.
 */
package com.qualetra.app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.qualetra.app.utils.DebugLog;

import java.io.ByteArrayOutputStream;

public class CropView extends ImageView {
	Paint strokePaint = new Paint();
	Paint fillPaint = new Paint();
	/**
	 * Selection corner in view pixels. onDraw treats (0,0) as "not placed yet".
	 */
	private static Point leftTop;
	private static Point rightBottom;
	/**
	 * Side length, in view pixels, of the square that resetPoints places.
	 */
	private int cropSize = 300;
	private static Point center;

	/**
	 * Where the current gesture began. Corner resizes measure their total offset from here.
	 */
	private static Point touchDown;
	/**
	 * Last touch position. A DRAG moves by the step from here to the new position.
	 */
	private static Point previous;


	/**
	 * Corners saved at ACTION_DOWN. Corner resizes add the total offset to these saved values, so
	 * repeated move events do not build on each other.
	 */
	private static Point tempLeftTop;
	private static Point tempRightBottom;

	private DragMode dragMode;

	private enum DragMode {
		ALL, HORIZONTAL, VERTICAL
	}

	/**
	 * Half the side length of each square corner handle.
	 */
	static int handleSize = 15;
	/**
	 * A touch within this many pixels of an edge's coordinate counts as on that edge.
	 */
	static int edgeTolerance = 45;
	/**
	 * Smallest side length allowed during a corner resize. A DRAG does not check it.
	 */
	static int minSize = 200;

	private int scaledWidth;
	private int scaledHeight;



	/**
	 * Values for activeSide. LEFT, TOP, RIGHT and BOTTOM only feed getAffectedSide's per-axis
	 * choice; the four corner codes below and DRAG are what updateSelection handles.
	 */
	private static final int DRAG = 0;
	private static final int LEFT = 1;
	private static final int TOP = 2;
	private static final int RIGHT = 3;
	private static final int BOTTOM = 4;


	private static final int LEFT_TOP = 11;
	private static final int RIGHT_TOP = 12;
	private static final int LEFT_BOTTOM= 13;
	private static final int RIGHT_BOTTOM = 14;
	private int activeSide;
	/**
	 * Scratch per-axis results written by getAffectedSide.
	 */
	private static int LEFT_RIGHT = 0;
	private static int TOP_BOTTOM = 0;

	private static int moveDeltaX = 0;
	private static int moveDeltaY = 0;


	public CropView(Context context) {
		super(context);
		this.initialize();
	}

	public CropView(Context context, AttributeSet set) {
		super(context, set, 0);
		this.initialize();
	}

	public CropView(Context context, AttributeSet set, int defStyle) {
		super(context, set, defStyle);
		this.initialize();
	}

	/**
	 * Applies a move to the active corner or to the whole rectangle. A corner moves along its
	 * diagonal by one unified offset: with dx=30 and dy=-10 in ALL mode, LEFT_TOP shifts leftTop
	 * by (30,30). A change is kept only if the new corner stays in the image, stays at least
	 * minSize from the opposite corner on both axes, and keeps its side of that corner.
	 */
	private void updateSelection(int x2, int y2)
	{
		int dx; int dy; int deltaUnified;	// unified value of dx and dy (for proportional drag operations)
		switch (activeSide)
		{

			case DRAG:
				// calculate actual change in X and Y
				dx = x2 - previous.x;
				dy = y2 - previous.y;
				// Both corners must stay inside the image. Otherwise the whole step is dropped, so
				// the rectangle stops at the image edge instead of sliding along it.
				if(isInImageRange(new PointF(leftTop.x + dx, leftTop.y + dy))
						&& isInImageRange(new PointF(rightBottom.x + dx, rightBottom.y + dy))){
					leftTop.set(leftTop.x + dx, leftTop.y + dy);
					rightBottom.set(rightBottom.x + dx, rightBottom.y + dy);
				}
				break;
			case LEFT_TOP:
				dx = x2 - touchDown.x;
				dy = y2 - touchDown.y;
				deltaUnified = dominantDelta(dx, dy);
				DebugLog.info("LEFT_TOP", dx + ", " + dy+ ", "+ deltaUnified);
				if(isInImageRange(new PointF(tempLeftTop.x + deltaUnified, tempLeftTop.y + deltaUnified))
						&& Math.abs(tempLeftTop.x + deltaUnified - rightBottom.x) >= minSize
						&& Math.abs(tempLeftTop.y + deltaUnified - rightBottom.y) >= minSize){
					if(tempLeftTop.x + deltaUnified < rightBottom.x && tempLeftTop.y + deltaUnified < rightBottom.y){
						leftTop.set(tempLeftTop.x + deltaUnified, tempLeftTop.y + deltaUnified);
					}

				}

				break;
			case RIGHT_TOP:
				dx = x2 - touchDown.x;
				// dy is measured upward here, so one positive offset grows the rectangle to the
				// right and upward together.
				dy = touchDown.y - y2;
				deltaUnified = dominantDelta(dx, dy);
				DebugLog.info("RIGHT_TOP", dx + ", " + dy+ ", "+ deltaUnified);
				if(isInImageRange(new PointF(tempRightBottom.x + deltaUnified, tempLeftTop.y - deltaUnified))
						&& Math.abs(tempLeftTop.x - (tempRightBottom.x + deltaUnified)) >= minSize
						&& Math.abs((tempLeftTop.y - deltaUnified) - tempRightBottom.y) >= minSize){
					if(tempLeftTop.x < tempRightBottom.x + deltaUnified && tempLeftTop.y - deltaUnified < tempRightBottom.y)	{
						leftTop.set(tempLeftTop.x, tempLeftTop.y - deltaUnified);
						rightBottom.set(tempRightBottom.x + deltaUnified, tempRightBottom.y);
					}
				}
				break;
			case LEFT_BOTTOM:
				dx = x2 - touchDown.x;
				// dy is measured upward here as well, so a positive offset moves this corner right
				// and up, along its diagonal.
				dy = touchDown.y - y2;
				deltaUnified = dominantDelta(dx, dy);
				DebugLog.info("LEFT_BOTTOM", dx + ", " + dy+ ", "+ deltaUnified);
				if(isInImageRange(new PointF(tempLeftTop.x + deltaUnified, tempRightBottom.y - deltaUnified))
						&& Math.abs(tempLeftTop.x + deltaUnified - tempRightBottom.x) >= minSize
						&& Math.abs(tempLeftTop.y - (tempRightBottom.y - deltaUnified)) >= minSize){
					if(tempLeftTop.x + deltaUnified < tempRightBottom.x && tempLeftTop.y < tempRightBottom.y - deltaUnified)	{
						leftTop.set(tempLeftTop.x + deltaUnified, tempLeftTop.y);
						rightBottom.set(tempRightBottom.x , tempRightBottom.y - deltaUnified);
					}
				}
				break;
			case RIGHT_BOTTOM:
				dx = x2 - touchDown.x;
				dy = y2 - touchDown.y;
				deltaUnified = dominantDelta(dx, dy);
				DebugLog.info("RIGHT_BOTTOM", dx + ", " + dy+ ", "+ deltaUnified);
				// Compares against the live leftTop, because dragging this corner never changes
				// leftTop.
				if(isInImageRange(new PointF(tempRightBottom.x + deltaUnified, tempRightBottom.y + deltaUnified))
						&& Math.abs(leftTop.x - (tempRightBottom.x + deltaUnified)) >= minSize
						&& Math.abs(leftTop.y - (tempRightBottom.y + deltaUnified)) >= minSize){
					if(leftTop.x < tempRightBottom.x + deltaUnified && leftTop.y < tempRightBottom.y + deltaUnified)	{
						rightBottom.set(tempRightBottom.x + deltaUnified, tempRightBottom.y + deltaUnified);
					}
				}
				break;
		}
	}

	/**
	 * Merges dx and dy into one offset. ALL takes the one with the larger magnitude (dx=-40, dy=25
	 * gives -40). HORIZONTAL and VERTICAL follow the axis lock that onTouchEvent sets once the
	 * finger is more than 50 px away.
	 */
	private int dominantDelta(int dx, int dy)
	{
		switch (dragMode)
		{
			case ALL:
				// unify dx and dy yielding the absolute highest delta
				return (Math.abs(dx) > Math.abs(dy)) ? dx : dy;
			case HORIZONTAL:
				return dx;
			case VERTICAL:
				return dy;
		}

		return 0;
	}
	private void initialize()
	{
		// SELECTION
		strokePaint.setColor(Color.YELLOW);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(5f);
		// drag handles
		fillPaint.setColor(Color.YELLOW);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setStrokeWidth(5f);


		leftTop = new Point();
		rightBottom = new Point();
		center = new Point();
		previous = new Point();
		touchDown = new Point();
		tempLeftTop = new Point();
		tempRightBottom = new Point();
		touchMove = new Point();
	}
	private static Point touchMove;

	/**
	 * Reads the display scale from the image matrix and tests the point against the scaled image,
	 * centred on center. For example, center.x 540 and scaledWidth 900 allow x from 90 to 990. It
	 * also stores scaledWidth and scaledHeight, which getCroppedBitmap relies on.
	 */
	private boolean isInImageRange(PointF selectedPoint){
		float[] f = new float[9];
		getImageMatrix().getValues(f);
		scaledWidth = Math.round(getDrawable().getIntrinsicWidth() * f[Matrix.MSCALE_X]);
		scaledHeight = Math.round(getDrawable().getIntrinsicHeight() * f[Matrix.MSCALE_Y]);
		DebugLog.info("isInImageRange", "imageScaled" + scaledWidth+ ", "+scaledHeight);
		return selectedPoint.x >= center.x - scaledWidth / 2 && selectedPoint.x <= center.x + scaledWidth / 2 && selectedPoint.y >= center.y - scaledHeight / 2 && selectedPoint.y <= center.y + scaledHeight / 2;

	}


	/**
	 * Decides each axis on its own. A touch near either vertical edge picks the nearer one, and a
	 * tie goes to RIGHT. The same applies vertically, with ties going to BOTTOM. Only a hit on
	 * both axes gives a corner. For example, leftTop (390,810), rightBottom (690,1110) and a touch
	 * at (400,1100) give LEFT_BOTTOM. Any other touch, even outside the rectangle, gives DRAG.
	 */
	private static int getAffectedSide(float x, float y)
	{
		if((x >= leftTop.x - edgeTolerance && x <= leftTop.x + edgeTolerance) || (x >= rightBottom.x - edgeTolerance && x <= rightBottom.x + edgeTolerance)){
			if(Math.abs(leftTop.x - x) < Math.abs(rightBottom.x - x)){
				LEFT_RIGHT = LEFT;
			}
			else {
				LEFT_RIGHT = RIGHT;
			}

		}
		else {
			LEFT_RIGHT = DRAG;
		}

		if((y >= leftTop.y - edgeTolerance && y <= leftTop.y + edgeTolerance) || (y >= rightBottom.y - edgeTolerance && y <= rightBottom.y + edgeTolerance)){
			if(Math.abs(leftTop.y - y) < Math.abs(rightBottom.y - y)){
				TOP_BOTTOM = TOP;
			}
			else{
				TOP_BOTTOM = BOTTOM;
			}


		}
		else {
			TOP_BOTTOM = DRAG;
		}

		if(LEFT_RIGHT != DRAG
			 && TOP_BOTTOM != DRAG) {
			if( LEFT_RIGHT == LEFT) {
				if(TOP_BOTTOM == TOP ) {
					return LEFT_TOP;
				}
				else {
					return LEFT_BOTTOM;
				}
			}
			else if (LEFT_RIGHT == RIGHT){
				if(TOP_BOTTOM == TOP )	{
					return RIGHT_TOP;
				}
				else {
					return RIGHT_BOTTOM;
				}

			}
		}
		else {
			return DRAG;
		}
		// Reached only if LEFT_RIGHT is neither LEFT nor RIGHT while both axes were hit.
		return DRAG;
	}

	/**
	 * Centres a cropSize square in the view. A 1080x1920 view gives (390,810) to (690,1110). It
	 * calls isInImageRange only to fill the scaled size, so a crop made before any touch can map
	 * coordinates.
	 */
	public void resetPoints(){
		center.set(this.getWidth() / 2, this.getHeight() / 2);
		leftTop.set((this.getWidth() - cropSize) / 2, (this.getHeight() - cropSize) / 2);
		rightBottom.set(leftTop.x + cropSize, leftTop.y + cropSize);
		isInImageRange(new PointF(leftTop.x, leftTop.y));

		DebugLog.info("resetPoints", this.getWidth() + ", " + this.getHeight()+ ", "+ scaledWidth+ ", "+scaledHeight);
	}



	/**
	 * x1/2 is the margin between the view edge and the centred image. For example, a view 1080
	 * wide, scaledWidth 900 and a bitmap 3000 wide give a margin of 90. leftTop.x 390 then maps to
	 * (390-90)*3000/900 = 1000, and a 300 px selection maps to 1000 px. The float results are
	 * truncated to int.
	 */
	public Bitmap getCroppedBitmap(){
		BitmapDrawable sourceDrawable = (BitmapDrawable) this.getDrawable();
		float x1= (float )this.getWidth() - scaledWidth;
		float y1= (float) this.getHeight() - scaledHeight;
		float ratioX = (float) ((leftTop.x - x1 / 2) * ((float) sourceDrawable.getBitmap().getWidth() / scaledWidth));
		float ratioY = (float) ((leftTop.y - y1 / 2) * ((float) sourceDrawable.getBitmap().getHeight() / scaledHeight));
		float ratioWidth = (float) ((rightBottom.x - leftTop.x) * ((float) sourceDrawable.getBitmap().getWidth() / scaledWidth));
		float ratioHeight = (float ) ((rightBottom.y - leftTop.y) * ((float) sourceDrawable.getBitmap().getHeight() / scaledHeight));

		return Bitmap.createBitmap( sourceDrawable.getBitmap(), (int) ratioX, (int) ratioY , (int) ratioWidth , (int) ratioHeight);
	}
	/**
	 * Maps by offset from the view centre to the bitmap centre with no scaling, so one view pixel
	 * counts as one bitmap pixel. Returns the region as PNG bytes.
	 */
	public byte[] getCroppedImage(){
		BitmapDrawable sourceDrawable = (BitmapDrawable) this.getDrawable();
		float offsetX = (leftTop.x - center.x)  + (sourceDrawable.getBitmap().getWidth() / 2);
		float offsetY = (leftTop.y - center.y) + (sourceDrawable.getBitmap().getHeight() / 2);
		Bitmap bp = Bitmap.createBitmap(sourceDrawable.getBitmap(), (int) offsetX, (int) offsetY, rightBottom.x - leftTop.x, rightBottom.y - leftTop.y);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bp.compress(Bitmap.CompressFormat.PNG, 100, stream);
		return stream.toByteArray();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The first draw happens after layout, so getWidth and getHeight are real when resetPoints
		// places the default square.
		if(leftTop.equals(0, 0)){
			resetPoints();
		}

		// draw selection
		canvas.drawRect(leftTop.x, leftTop.y, rightBottom.x, rightBottom.y, strokePaint);
		// draw drag handles at the four corners
		canvas.drawRect(leftTop.x - handleSize, leftTop.y - handleSize, leftTop.x + handleSize, leftTop.y + handleSize, fillPaint);
		// Each handle is a square 2*handleSize wide, centred on a corner.
		canvas.drawRect(rightBottom.x - handleSize, leftTop.y - handleSize, rightBottom.x + handleSize, leftTop.y + handleSize, fillPaint);
		canvas.drawRect(rightBottom.x - handleSize, rightBottom.y - handleSize, rightBottom.x + handleSize, rightBottom.y + handleSize, fillPaint);
		canvas.drawRect(leftTop.x - handleSize, rightBottom.y - handleSize, leftTop.x + handleSize, rightBottom.y + handleSize, fillPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Always returns true, so the view receives every event of the gesture.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				activeSide = getAffectedSide((int) event.getX(), (int) event.getY());
				DebugLog.info("Down x, y, type", event.getX() + ", "+ event.getY() + ", "+ activeSide);
				touchDown.set((int)event.getX(),(int)event.getY());
				previous.set((int)event.getX(), (int)event.getY());
				tempLeftTop.set(leftTop.x , leftTop.y );
				tempRightBottom.set(rightBottom.x , rightBottom.y);
				// Each gesture starts with no axis lock.
				dragMode = DragMode.ALL;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				DebugLog.info("Move x, y", event.getX() + ", "+ event.getY());
				touchMove.set((int)event.getX(),(int)event.getY());
				moveDeltaX = Math.abs(touchMove.x - touchDown.x);
				moveDeltaY = Math.abs(touchMove.y - touchDown.y);
				// Once the finger is more than 50 px from touch-down on either axis, the larger
				// axis wins; a move of (70,20) locks to HORIZONTAL. Coming back within 50 px on
				// both axes clears the lock.
				if(dragMode == DragMode.ALL) {
					if(moveDeltaX > 50 || moveDeltaY > 50){
						if(moveDeltaX > moveDeltaY){
							dragMode = DragMode.HORIZONTAL;
						}
						else {
							dragMode = DragMode.VERTICAL;
						}
					}
				}
				else if(moveDeltaX <= 50 && moveDeltaY <= 50) {
					dragMode = DragMode.ALL;
				}
				DebugLog.info("isActionInsideRectangle", event.getX() + ", "+ event.getY() );
				updateSelection((int)event.getX(),(int)event.getY());
				invalidate();
				// Updated after updateSelection, so the next DRAG step covers only the motion
				// since this event.
				previous.set((int)event.getX(), (int)event.getY());
				break;
			}
			case MotionEvent.ACTION_UP: {
				DebugLog.info("Up x, y", event.getX() + ", "+ event.getY());
				// previous is reset to (0,0). The next ACTION_DOWN sets it again.
				previous = new Point();
				break;
			}
		}
		return true;
	}
}
