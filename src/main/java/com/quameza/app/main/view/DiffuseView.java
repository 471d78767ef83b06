/*
 * Draws one white ring that grows from a minimum to a maximum radius around the view centre while
 * fading out, then starts again. A DiffuseHandler message loop keeps requesting redraws while the
 * view runs, and each onDraw advances the radius and alpha by fixed steps. onSizeChanged derives
 * the centre, the radius range and the steps from the view size. Focus changes start the loop, and
 * detaching from the window stops it.
 */
package com.quameza.app.main.view;

import app.core.DensityUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

public class DiffuseView extends View {
    //画笔宽度
    public int strokeWidth = 50;
    //画笔
    public Paint paint;
    //圆弧半径范围
    public float maxRadius = -1, minRadius;
    //透明步距,当前透明值
    public float alphaStep, currentAlpha;
    //圆弧半径步距,当前半径
    public float radiusStep, currentRadius;
    //运行中标记位
    public boolean running;

    //记录中心点
    public float centerX,centerY;

    public DiffuseView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DiffuseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * 初始化画笔
     */
    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.WHITE);
    }

    /**
     * 开启
     */
    public void start(){
        // Sends message 1, which the handler answers by requesting a redraw and sending itself
        // another message 1, so redraws repeat until stop removes them.
        running = true;
        if (handler == null) {
            handler = new DiffuseHandler(this);
        }
        handler.sendEmptyMessage(1);
    }

    /**
     * 停止
     */
    public void stop() {
        // Calling invalidate while running is false lets onDraw return without drawing, which
        // clears the ring.
        running = false;
        invalidate();
        if (handler == null) {
            return;
        }
        // Removing queued messages and clearing the weak reference both end the loop: a message
        // already being handled finds no view and does not send another.
        handler.removeMessages(1);
        handler.viewRef.clear();
        handler = null;
    }

    /**
     * 在窗口有焦点时刷新界面
     */
    @Override
    public void invalidate() {
        // Any redraw requested through this method is ignored while the window lacks focus.
        if (hasWindowFocus()) super.invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs both when focus is gained and when it is lost, so start is called either way.
        start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!running) {
            return;
        }
        // Before onSizeChanged, maxRadius is -1, so the ring resets on every frame. If minRadius
        // is larger than maxRadius on a small view, it also resets on every frame and stays at
        // minRadius with full alpha.
        if (currentRadius >= maxRadius) {
            currentRadius = minRadius;
            currentAlpha = 255;
        }
        paint.setAlpha((int) currentAlpha);
        canvas.drawCircle(centerX, centerY, currentRadius, paint);
        currentAlpha -= alphaStep;
        currentRadius += radiusStep;
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = getWidth();
        int height = getHeight();
        centerX = width / 2f;
        centerY = height / 2f;
        //计算实际半径
        if (width >= height) {
            maxRadius =  height/2f-strokeWidth/2f;
        } else {
            maxRadius = width/2f-strokeWidth/2f;
        }
        //最小半径
        minRadius = DensityUtil.dp2px(getContext(),50f);

        // Over 200 frames the radius grows from minRadius to maxRadius and alpha falls from 255 to
        // 0; with minRadius 100 and maxRadius 175, radiusStep is 0.375 and alphaStep is 1.275.
        int count = 200;
        radiusStep = (maxRadius-minRadius)/count;
        alphaStep = 255 / (float) count;

        currentRadius = minRadius;
        currentAlpha = 255;
    }

    public DiffuseHandler handler;

    /**
     * Static and holding only a weak reference, so a queued message does not keep the view alive;
     * messages with any other what value are ignored.
     */
    public static class DiffuseHandler extends Handler {
        public WeakReference<DiffuseView> viewRef;

        public DiffuseHandler(DiffuseView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DiffuseView view = viewRef.get();
            if (view == null) {
                return;
            }
            if (msg.what == 1) {
                try {
                    view.postInvalidate();
                    sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
