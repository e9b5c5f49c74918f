/*
 * A 3x3 pattern-lock view that records the order in which the finger crosses its nodes and checks
 * that order against a password string. onMeasure makes the view 85% as tall as it is wide, and
 * onLayout builds the nine GesturePoint nodes once. onTouchEvent marks the nodes touched and grows
 * selectedIndexes, and onDraw paints rings, dots and the connecting trail. On lift, the selected
 * indexes are joined as digits into an attempt and handed to the GestureCallback, and a ResetTask
 * is posted to run one second later.
 */
package com.sylatec.duoxiyun.view.gesturelock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GestureLockView extends View {
    private final int errorColor = Color.parseColor("#cc2222");
    private final int normalColor = Color.parseColor("#959BB4");
    private final int selectedColor = Color.parseColor("#FFE100");
    /**
     * Result of the last finished gesture; together with isTouching, it chooses between
     * selectedColor and errorColor when drawing.
     */
    private boolean isCorrect;
    /**
     * Starts true so the first gesture is accepted. It is set false on lift, after which
     * onTouchEvent ignores touches until it becomes true again.
     */
    boolean isTouching = true;
    private GestureCallback listener;
    /**
     * Fewest nodes an attempt must cross to count as correct; 4 by default, and changed by
     * setLimitNum.
     */
    private int minLength = 4;
    GesturePoint[] nodes;
    /**
     * Expected node indexes written as digits in order, such as "0125". When it is empty, any
     * pattern crossing at least minLength nodes passes.
     */
    private String password = "";
    /**
     * Node indexes in the order they were crossed, each added at most once.
     */
    List<Integer> selectedIndexes = new ArrayList<>();
    private Paint innerPaint;
    private Paint linePaint;
    private Paint outerPaint;
    /**
     * Last finger position, used as the loose end of the trail while touching.
     */
    int touchX;
    int touchY;
    Path trailPath = new Path();

    public GestureLockView(Context context) {
        this(context, null);
    }

    public GestureLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Rebuilds trailPath on every draw from selectedIndexes, starting at the first selected node
     * and joining each later one in order; with nothing selected, nothing is drawn.
     */
    private void drawTrail(Canvas c, int selectedColor) {
        this.trailPath.reset();
        if (this.selectedIndexes.size() > 0) {
            int size = this.selectedIndexes.size();
            for (int i = 0; i < size; i++) {
                int index = this.selectedIndexes.get(i);
                float x = this.nodes[index].getX();
                float y = this.nodes[index].getY();
                if (i == 0) {
                    this.trailPath.moveTo(x, y);
                } else {
                    this.trailPath.lineTo(x, y);
                }
            }
            // While touching, the trail follows the finger; afterwards it ends at the last node
            if (this.isTouching) {
                this.trailPath.lineTo(this.touchX, this.touchY);
            } else {
                this.trailPath.lineTo(this.nodes[this.selectedIndexes.get(this.selectedIndexes.size() - 1)].getX(), this.nodes[this.selectedIndexes.get(this.selectedIndexes.size() - 1)].getY());
            }
            this.linePaint.setColor(selectedColor);
            c.drawPath(this.trailPath, this.linePaint);
        }
    }

    private void drawOuterCircle(GesturePoint node, Canvas c, int color) {
        this.outerPaint.setColor(color);
        c.drawCircle(node.getX(), node.getY(), node.getRadius(), this.outerPaint);
    }

    private void drawInnerDot(GesturePoint node, Canvas c, int color) {
        this.innerPaint.setColor(color);
        // The inner dot has a third of the ring's radius, for example 20 px inside a 60 px ring.
        c.drawCircle(node.getX(), node.getY(), node.getRadius() / 3.0f, this.innerPaint);
    }

    public void initPaints() {
        this.outerPaint = new Paint();
        this.outerPaint.setAntiAlias(true);
        this.outerPaint.setStrokeWidth(5.0f);
        this.outerPaint.setStyle(Paint.Style.STROKE);
        this.innerPaint = new Paint();
        this.innerPaint.setAntiAlias(true);
        this.innerPaint.setStyle(Paint.Style.FILL);
        this.linePaint = new Paint();
        this.linePaint.setAntiAlias(true);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(10.0f);
    }

    public void setOnGestureFinishedListener(GestureCallback l) {
        this.listener = l;
    }

    public void setPassword(String p) {
        this.password = p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int length = this.nodes.length;
        for (int i = 0; i < length; i++) {
            // While drawing or after a match, checked nodes use selectedColor; after a miss they
            // use errorColor. Unchecked nodes always get only a ring in normalColor.
            if (this.isTouching || this.isCorrect) {
                if (this.nodes[i].isChecked()) {
                    drawInnerDot(this.nodes[i], canvas, this.selectedColor);
                    drawOuterCircle(this.nodes[i], canvas, this.selectedColor);
                } else {
                    drawOuterCircle(this.nodes[i], canvas, this.normalColor);
                }
            } else if (this.nodes[i].isChecked()) {
                drawInnerDot(this.nodes[i], canvas, this.errorColor);
                drawOuterCircle(this.nodes[i], canvas, this.errorColor);
            } else {
                drawOuterCircle(this.nodes[i], canvas, this.normalColor);
            }
        }
        if (this.isTouching || this.isCorrect) {
            drawTrail(canvas, this.selectedColor);
        } else {
            drawTrail(canvas, this.errorColor);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Example: a 700 by 595 px view gives cells of 100 by 99. The nodes then sit at x 150.5,
        // 350.5 and 550.5 and y 99.5, 297.5 and 495.5, each with a radius of 60.
        int cellWidth = getWidth() / 7;
        int cellHeight = getHeight() / 6;
        // 3x3 grid of nodes, centred at 1.5, 3.5 and 5.5 cell widths horizontally
        if (this.nodes == null && cellWidth > 0 && cellHeight > 0) {
            this.nodes = new GesturePoint[9];
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    GesturePoint node = new GesturePoint(this);
                    // Indexes run row by row: the top row is 0 to 2, the middle 3 to 5 and the
                    // bottom 6 to 8.
                    node.setIndex(i * 3 + j);
                    node.setX(cellWidth * (j * 2 + 1.5f) + 0.5f);
                    node.setY((i * 2 + 1) * (float) cellHeight + 0.5f);
                    node.setRadius(cellWidth * 0.6f);
                    this.nodes[(i * 3) + j] = node;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height reuses the width's measure mode. For example, a 700 px width gives
        // (int)(595.0 + 0.5) = 595 px, where the +0.5 rounds to the nearest pixel.
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // Height is 85% of the width
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * 0.85d + 0.5d), mode));
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        // Once a gesture has ended, events are still consumed but change nothing until isTouching
        // is true again.
        if (!this.isTouching) {
            return true;
        }
        int i;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // DOWN and MOVE are handled alike: the finger position is stored, and each node
                // the finger is inside is checked and appended once, so sliding back over a node
                // does not repeat it.
                this.touchX = (int) event.getX();
                this.touchY = (int) event.getY();
                for (i = 0; i < this.nodes.length; i++) {
                    if (this.nodes[i].isInside(this.touchX, this.touchY)) {
                        this.nodes[i].setChecked(true);
                        if (!this.selectedIndexes.contains(this.nodes[i].getIndex())) {
                            this.selectedIndexes.add(this.nodes[i].getIndex());
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                this.isTouching = false;
                // Crossing nodes 0, 4, 8 and 5 in that order yields the attempt "0485".
                StringBuffer result = new StringBuffer();
                for (i = 0; i < this.selectedIndexes.size(); i++) {
                    result.append(this.selectedIndexes.get(i));
                }
                // An empty password accepts any pattern, but the length test below overrides both
                // cases, so with the default minimum of 4 a three-node attempt always fails.
                if (!TextUtils.isEmpty(this.password)) {
                    this.isCorrect = this.password.equals(result.toString());
                } else {
                    this.isCorrect = true;
                }
                if (this.selectedIndexes.size() < this.minLength) {
                    this.isCorrect = false;
                }
                // When selectedIndexes is empty at lift, the listener is not called, though
                // isTouching is still cleared and the reset is still posted.
                if (this.listener != null && this.selectedIndexes.size() > 0) {
                    this.listener.onComplete(this.isCorrect, result.toString());
                }
                // postDelayed queues ResetTask on the UI thread to run 1000 ms after the finger
                // lifts.
                postDelayed(new ResetTask(this), 1000);
                break;
        }
        // Every handled event triggers a redraw, which keeps the trail's loose end on the finger.
        invalidate();
        return true;
    }

    public void setLimitNum(int limit) {
        this.minLength = limit;
    }
}
