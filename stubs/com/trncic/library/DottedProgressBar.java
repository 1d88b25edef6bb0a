// Stand-in for the DottedProgressBar library view, which no registry here serves: a row of dots,
// one lit at a time, moving on while the view is shown. Only the member the app calls.
package com.trncic.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DottedProgressBar extends View {
    static final int DOTS = 5;
    static final long STEP_MS = 300;
    final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int mActiveDot = -1;

    final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            mActiveDot = (mActiveDot + 1) % DOTS;
            invalidate();
            postDelayed(this, STEP_MS);
        }
    };

    public DottedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startProgress() {
        removeCallbacks(mStep);
        post(mStep);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mStep);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getHeight() / 2f, getWidth() / (DOTS * 4f));
        for (int i = 0; i < DOTS; i++) {
            mPaint.setColor(i == mActiveDot ? Color.rgb(21, 101, 192) : Color.GRAY);
            canvas.drawCircle(getWidth() * (2 * i + 1) / (2f * DOTS), getHeight() / 2f, radius, mPaint);
        }
    }
}
