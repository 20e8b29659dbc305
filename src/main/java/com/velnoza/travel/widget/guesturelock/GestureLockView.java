/*
 * A 3×3 pattern lock drawn on a square view. Touches add the grid nodes they pass over to path. On
 * release, finish() turns the path into a digit string and passes it to the callback with a Result
 * box, then colours the pattern by that result. Touches are ignored until a delayed task clears
 * the pattern.
 */
package com.velnoza.travel.widget.guesturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3×3 手势密码。手指抬起时回调连过的点（每点一个字符 '0'–'8'），
 * 回调里用 Result.setRight 标出对错，随后按对错颜色显示片刻再清空。
 */
public class GestureLockView extends View {
    private static final int COLOR_IDLE = Color.parseColor("#CCCCCC");
    private static final int COLOR_RIGHT = Color.parseColor("#03B68F");
    private static final int COLOR_WRONG = Color.parseColor("#F5222D");
    /**
     * Delay in milliseconds before the shown result is cleared.
     */
    private static final long CLEAR_DELAY = 600;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Node indexes 0–8 in row-major order and in the order touched; each node appears at most
     * once.
     */
    private final List<Integer> path = new ArrayList<>();
    /**
     * The latest finger position, used to draw the line from the last node to the finger.
     */
    private float touchX, touchY;
    // 抬手后显示结果期间为 true，不接受新的手势
    private boolean showingResult;
    private boolean right = true;
    private GestureLockCallback callback;

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6);
    }

    public void setCallback(GestureLockCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Makes the view square using the smaller side. If one side measures 0, the larger side is
        // used instead, so 1080×0 becomes 1080×1080.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size == 0) size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    private float cell() {
        return getWidth() / 3f;
    }

    private float cx(int node) {
        // Node 5 is column 2, row 1, so its centre is (2.5c, 1.5c).
        return cell() * (node % 3 + 0.5f);
    }

    private float cy(int node) {
        return cell() * (node / 3 + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are still consumed so the gesture does not pass to views underneath.
        if (showingResult) return true;
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.clear();
                right = true;
                // 按下处若是点也计入，继续走 MOVE 的处理
            case MotionEvent.ACTION_MOVE:
                int node = nodeAt(touchX, touchY);
                // A node is only added if the finger enters its hit circle. A node crossed between
                // two others, such as 1 between 0 and 2, is skipped unless touched.
                if (node >= 0 && !path.contains(node)) path.add(node);
                break;
            case MotionEvent.ACTION_UP:
                finish();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is dropped without calling the callback.
                path.clear();
                break;
        }
        invalidate();
        return true;
    }

    private int nodeAt(float x, float y) {
        float c = cell();
        if (x < 0 || y < 0 || x >= c * 3 || y >= c * 3) return -1;
        // Example: with c=100, (250,120) is row 1, column 2, so node 5. Its centre is (250,150),
        // 30 away, which is within 33.3, so 5 is returned.
        int node = (int) (y / c) * 3 + (int) (x / c);
        // 只认点附近（格子的三分之一半径内）
        return Math.hypot(x - cx(node), y - cy(node)) <= c / 3 ? node : -1;
    }

    private void finish() {
        // A tap that hits no node produces no callback and no result display.
        if (path.isEmpty()) return;
        StringBuilder sb = new StringBuilder();
        for (int node : path) sb.append(node);
        Result result = new Result();
        if (callback != null) callback.onFinish(sb.toString(), result);
        // Read right after onFinish returns, so setRight must be called inside the callback.
        // Without a callback the result stays right.
        right = result.right;
        showingResult = true;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showingResult = false;
                path.clear();
                right = true;
                invalidate();
            }
        }, CLEAR_DELAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float c = cell();
        // Touched rings, dots and connecting lines all use the result colour. Untouched rings of
        // radius c/4 stay grey.
        int color = right ? COLOR_RIGHT : COLOR_WRONG;
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < 9; i++) {
            paint.setColor(path.contains(i) ? color : COLOR_IDLE);
            canvas.drawCircle(cx(i), cy(i), c / 4, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        for (int i = 0; i < path.size(); i++) {
            int n = path.get(i);
            canvas.drawCircle(cx(n), cy(n), c / 10, paint);
            if (i > 0) {
                int p = path.get(i - 1);
                canvas.drawLine(cx(p), cy(p), cx(n), cy(n), paint);
            }
        }
        // The trailing line to the finger is drawn only while drawing, not while a result is
        // shown.
        if (!showingResult && !path.isEmpty()) {
            int last = path.get(path.size() - 1);
            canvas.drawLine(cx(last), cy(last), touchX, touchY, paint);
        }
    }

    public static class Result {
        private boolean right = true;

        public void setRight(boolean right) {
            this.right = right;
        }
    }

    public interface GestureLockCallback {
        void onFinish(String pwdString, Result result);
    }
}
