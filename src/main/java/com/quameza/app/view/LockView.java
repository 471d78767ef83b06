/*
 * Draws a 3×3 pattern lock and turns a drag across its cells into a string of cell codes that it
 * passes to an OnUnlockListener. onMeasure allocates an off-screen bitmap the size of the view,
 * onLayout places the nine cells in rectList, and onDraw paints each cell's circle into that
 * bitmap before copying it and the trail path to the screen. onTouchEvent runs a gesture: down
 * resets and picks the first cell, move extends the trail, and up builds the code string.
 * Depending on lockViewStatus, up then handles a first entry, a confirmation or an unlock attempt
 * and recolours the path. Cell states in rectList and the joined cells in pathList are the state
 * shared by touch handling and drawing.
 */
package com.quameza.app.view;

import app.core.StyleRes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.quameza.app.bean.CircleRect;
import com.cloud.wifi.fifth.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格自定义view
 */
public class LockView extends View {
    /**
     * 普通状态画笔颜色
     */
    public int normalColor = Color.GRAY;

    /**
     * 选中时画笔的颜色
     */
    public int selectColor = Color.YELLOW;

    /**
     * 密码正确时画笔颜色
     */
    public int correctColor = Color.GREEN;

    /**
     * 密码错误时画笔颜色
     */
    public int wrongColor = Color.RED;

    /**
     * 滑动轨迹画笔的宽度
     */
    public int lineWidth = -1;

    /**
     * 半径
     */
    public int rectRadius;

    /**
     * Measured size including padding, taken in onMeasure and used by onLayout to size and centre
     * the grid.
     */
    public int width;

    public int height;

    /**
     * 初始状态
     */
    public static final int STATE_NORMAL = 1;

    /**
     * 选中状态
     */
    public static final int STATE_SELECT = 2;

    /**
     * 密码正确状态
     */
    public static final int STATE_CORRECT = 3;

    /**
     * 密码错误状态
     */
    public static final int STATE_WRONG = 4;

    /**
     * 解锁是否开始
     */
    public boolean isUnlocking;

    /**
     * 改变颜色的rect列表
     */
    public List<CircleRect> pathList;

    /**
     * 当前锁屏的状态
     */
    public int lockViewStatus;

    /**
     * 第一次设置的密码
     */
    public String mFirstSavePassword;

    /**
     * 中心圆半径
     */
    public int circleRadius;

    /**
     * Centre of the most recently joined cell, where the live trail segment starts.
     */
    public int startX, startY;

    /**
     * When null, a finished gesture still redraws the trail, but no mode logic, callback or result
     * colouring runs.
     */
    public OnUnlockListener listener;

    /**
     * False hides the trail and the selected cells while drawing.
     */
    public boolean patternVisible = true;

    /**
     * Callbacks raised on ACTION_UP; which ones fire depends on lockViewStatus.
     */
    public interface OnUnlockListener {
        /**
         * 设置密码的回调
         */
        void onSetPasswordSuccess();

        /**
         * Raised when a first entry joins fewer than 4 cells.
         */
        void onSetPasswordFailure();

        /**
         * 二次设置密码的回调
         */
        void onResetSuccess(String password);

        /**
         * Raised when the confirming entry differs from the stored first entry.
         */
        void onResetFailure();

        /**
         * 锁屏相关的回调
         */
        boolean isUnlockSuccess(String password);

        /**
         * Raised after isUnlockSuccess returns true; onAppLockFailure follows a false result.
         */
        void onAppLockSuccess();

        void onAppLockFailure();
    }

    /**
     * The nine cells in code order 1 to 9, rebuilt on every layout; both the hit test and onDraw
     * walk it in that order.
     */
    public List<CircleRect> rectList = new ArrayList<>();

    public Bitmap mCircleBitmap;

    public Rect mDrawBitmapSrcRect;
    public Rect mDrawBitmapDstRect;

    /**
     * 画图的画笔
     */
    public Paint circlePaint;

    /**
     * 拖动时的轨迹path
     */
    public Path mPath;
    /**
     * Holds only the lines between centres of joined cells; mPath is this plus the live segment to
     * the finger.
     */
    public Path tmpPath;
    /**
     * Stroke style and width are set in onLayout; colour is set by reset and setWholePathState.
     */
    public Paint pathPaint;

    /**
     * Off-screen buffer that onDraw paints circles into; it is not cleared between frames, so each
     * circle is overdrawn in place.
     */
    public Bitmap mBitmap;
    /**
     * Created with no bitmap; onMeasure binds it to mBitmap.
     */
    public Canvas mCanvas;

    public LockView(Context context) {
        this(context, null);
    }

    public LockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are matched by their index in StyleRes.LockView, which is R.styleable.LockView.
     */
    public LockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray =
                context.getTheme().obtainStyledAttributes(attrs, StyleRes.LockView,
                        defStyleAttr, 0);
        //对自定义的属性进行赋值
        int n = typedArray.getIndexCount();
        // getIndex yields only attributes that have a value, so the defaults passed to
        // getDimension and getColor never apply here and unset attributes keep their field
        // initializers.
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case R.styleable.LockView_circleRadius:
                    circleRadius = (int) typedArray.getDimension(
                            attr,
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()));
                    break;
                case R.styleable.LockView_correctColor:
                    correctColor = typedArray.getColor(attr, Color.GREEN);
                    break;
                case R.styleable.LockView_lineWidth:
                    lineWidth = (int) typedArray.getDimension(
                            attr,
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()));
                    break;
                case R.styleable.LockView_normalColor:
                    normalColor = typedArray.getColor(attr, Color.GRAY);
                    break;
                case R.styleable.LockView_selectColor:
                    selectColor = typedArray.getColor(attr, Color.YELLOW);
                    break;
                case R.styleable.LockView_wrongColor:
                    wrongColor = typedArray.getColor(attr, Color.RED);
                    break;
            }
        }
        typedArray.recycle();
        // -1 marks lineWidth as unset and falls back to 5dp; circleRadius has no such fallback and
        // keeps 0 when its attribute is absent.
        if (lineWidth == -1) {
            lineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
        }
        mCircleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        mDrawBitmapDstRect = new Rect(0, 0, mCircleBitmap.getWidth(), mCircleBitmap.getHeight());
        mDrawBitmapSrcRect = new Rect();
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        mPath = new Path();
        tmpPath = new Path();
        pathList = new ArrayList<>();
        pathPaint = new Paint();
        pathPaint.setAntiAlias(true);

        mCanvas = new Canvas();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // mBitmap is created in onMeasure, so onDraw depends on measure having run first. The
        // circles are painted into this bitmap first; a hidden pattern draws every cell as normal
        // and no trail.
        for (int i = 0; i < rectList.size(); i++) {
            drawCircle(rectList.get(i), patternVisible ? rectList.get(i).getState() : STATE_NORMAL);
        }
        canvas.drawBitmap(mBitmap, 0, 0, null);
        if (patternVisible) {
            canvas.drawPath(mPath, pathPaint);
        }
    }

    /**
     * 绘制图像
     */
    private void drawCircle(CircleRect rect, int drawState) {
        circlePaint.setColor(getColorByState(drawState));
        mCanvas.drawCircle(rect.getX(), rect.getY(), circleRadius, circlePaint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Paint setup is repeated on each layout, so a changed lineWidth takes effect at the next
        // layout.
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);

        pathPaint.setDither(true);
        pathPaint.setAntiAlias(true);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeWidth(lineWidth);

        int dx, dy;
        // The grid is a square of 14 rectRadius units on the shorter side, centred along the
        // longer side by dx or dy.
        if (width <= height) {
            dy = (height - width) / 2;
            dx = 0;
            rectRadius = width / 14;
        } else {
            dx = (width - height) / 2;
            dy = 0;
            rectRadius = height / 14;
        }
        // Each layout rebuilds all cells in STATE_NORMAL; pathList may still hold cells from the
        // previous list.
        rectList.clear();
        for (int k = 1; k <= 9; k++) {
            // i and j are odd column and row indices 1, 3 or 5, so a cell's left edge sits at 2, 6
            // or 10 units and its centre, one unit further, at 3, 7 or 11.
            int i = (k - 1) % 3 * 2 + 1;
            int j = (k - 1) / 3 * 2 + 1;
            int cx = 2 * i * rectRadius + dx + getPaddingLeft();
            int cy = 2 * j * rectRadius + dy + getPaddingTop();
            int cellLeft = 2 * i * rectRadius + dx + getPaddingLeft();
            int cellTop = 2 * j * rectRadius + dy + getPaddingTop();
            int cellRight = 2 * i * rectRadius + dx + getPaddingLeft() + rectRadius * 2;
            int cellBottom = 2 * j * rectRadius + dy + getPaddingTop() + rectRadius * 2;
            mDrawBitmapSrcRect.set(cellLeft, cellTop, cellRight, cellBottom);

            CircleRect cell = new CircleRect();
            cell.setCode(k);
            // Example with no padding: width 700 and height 1000 give rectRadius 50, dx 0, dy 150;
            // cell 5 has i = j = 3, cx = 300 and cy = 450, so its centre is (350, 500), the middle
            // of the view.
            cell.setX(cx + rectRadius);
            cell.setY(cy + rectRadius);
            cell.setState(STATE_NORMAL);
            cell.setRect(mDrawBitmapSrcRect);
            cell.setDrawCircle(true);
            rectList.add(cell);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // A full-size ARGB_8888 bitmap (about 4 bytes per pixel) is allocated only when the size
        // changes; a zero width or height keeps the previous one.
        if (width > 0 && height > 0 && (mBitmap == null || mBitmap.getWidth() != width || mBitmap.getHeight() != height)) {
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mCanvas.setBitmap(mBitmap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // This hit test serves ACTION_MOVE; ACTION_DOWN repeats it after reset because
        // getOuterRect skips cells the last gesture left selected.
        CircleRect rect = getOuterRect(x, y);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every new touch clears the previous result, colours and path, even when the
                // touch lands outside every cell; the hit test then sees no cell still selected.
                reset();
                rect = getOuterRect(x, y);
                if (rect != null) {
                    rect.setState(STATE_SELECT);
                    startX = rect.getX();
                    startY = rect.getY();
                    tmpPath.moveTo(startX, startY);
                    pathList.add(rect);
                    isUnlocking = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isUnlocking) {
                    // mPath is rebuilt on every move from the committed tmpPath plus one segment
                    // from the last joined centre to the finger, so the loose end follows the
                    // finger without being kept.
                    mPath.reset();
                    mPath.addPath(tmpPath);
                    mPath.moveTo(startX, startY);
                    mPath.lineTo(x, y);
                    // A newly hit cell is committed to tmpPath and pathList; in this frame the
                    // loose segment still ends at the finger, and the next move restarts it from
                    // the new centre.
                    if (rect != null) {
                        rect.setState(STATE_SELECT);
                        startX = rect.getX();
                        startY = rect.getY();
                        tmpPath.lineTo(startX, startY);
                        pathList.add(rect);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                isUnlocking = false;
                if (pathList.size() > 0) {
                    // Drops the loose segment, leaving only centre-to-centre lines.
                    mPath.reset();
                    mPath.addPath(tmpPath);
                    StringBuilder password = new StringBuilder();
                    // Codes are single digits 1 to 9, so the substring check keeps each digit
                    // once; joining cells 1, 2, 3 and 6 gives "1236".
                    for (int i = 0; i < pathList.size(); i++) {
                        int id = pathList.get(i).getCode();
                        if (!password.toString().contains(String.valueOf(id))) {
                            password.append(id);
                        }
                    }
                    if (listener != null) {
                        switch (lockViewStatus) {
                            case STATE_NORMAL:
                                // The length is the count of distinct cells; an accepted first
                                // entry leaves the cells in the select colour, while a rejected
                                // one turns them the wrong colour.
                                if (password.length() < 4) {
                                    listener.onSetPasswordFailure();
                                    setWholePathState(STATE_WRONG);
                                } else {
                                    listener.onSetPasswordSuccess();
                                    mFirstSavePassword = password.toString();
                                }
                                break;
                            case STATE_CORRECT:
                            case STATE_WRONG:
                                // Unlock mode leaves the decision to the listener and colours the
                                // whole trail by its answer.
                                if (listener.isUnlockSuccess(password.toString())) {
                                    listener.onAppLockSuccess();
                                    setWholePathState(STATE_CORRECT);
                                } else {
                                    listener.onAppLockFailure();
                                    setWholePathState(STATE_WRONG);
                                }
                                break;
                            case STATE_SELECT:
                                // Before a successful NORMAL entry mFirstSavePassword is null and
                                // the entry counts as a mismatch.
                                if (password.toString().equals(mFirstSavePassword)) {
                                    listener.onResetSuccess(password.toString());
                                } else {
                                    listener.onResetFailure();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
        }
        invalidate();
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    /**
     * Used for result colouring and by reset; it changes only cells in the current pathList.
     */
    private void setWholePathState(int state) {
        /**
         * 设置path颜色
         */
        pathPaint.setColor(getColorByState(state));

        /**
         * 设置rect颜色
         */
        for (CircleRect rect : pathList) {
            rect.setState(state);
        }
    }

    private int getColorByState(int state) {
        switch (state) {
            case STATE_CORRECT:
                return correctColor;
            case STATE_NORMAL:
                return normalColor;
            case STATE_SELECT:
                return selectColor;
            case STATE_WRONG:
                return wrongColor;
        }
        return normalColor;
    }

    /**
     * Order matters: the old pathList is recoloured to normal before it is replaced, then the
     * trail colour goes back to selectColor for the next drag, overriding the normal colour
     * setWholePathState just set.
     */
    public void reset() {
        //每次绘制的时候重置状态
        setWholePathState(STATE_NORMAL);
        pathPaint.setColor(selectColor);
        mPath.reset();
        tmpPath.reset();
        pathList = new ArrayList<>();
    }

    /**
     * 判断是否在当前的范围内
     */
    private CircleRect getOuterRect(int eventX, int eventY) {
        // Returns the first cell, in code order, whose centre lies within rectRadius (the hit
        // radius, not circleRadius) of the touch and that is not already selected; squared
        // distances avoid a square root. Example: rectRadius 50 and touch (380, 540) against
        // centre (350, 500) give 900 + 1600 = 2500, equal to 2500, so it hits.
        for (int i = 0; i < rectList.size(); i++) {
            CircleRect rect = rectList.get(i);
            int distanceSquared = (eventX - rect.getX()) * (eventX - rect.getX()) + (eventY - rect.getY()) * (eventY - rect.getY());
            int radiusSquared = rectRadius * rectRadius;
            if (distanceSquared <= radiusSquared && rect.getState() != STATE_SELECT) {
                return rect;
            }
        }
        return null;
    }

    public void setOnUnlockListener(OnUnlockListener onUnlockListener) {
        this.listener = onUnlockListener;
    }

    /**
     * The mode reuses the state constants: STATE_NORMAL records a first entry, STATE_SELECT
     * confirms it against mFirstSavePassword, and STATE_CORRECT or STATE_WRONG attempts an unlock;
     * any other value, including the initial 0, makes a finished gesture report nothing.
     */
    public void setLockViewStatus(int lockViewStatus) {
        this.lockViewStatus = lockViewStatus;
    }

    public int getLockViewStatus() {
        return lockViewStatus;
    }
}
