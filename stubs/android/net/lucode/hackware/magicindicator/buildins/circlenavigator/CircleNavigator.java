// Stand-in for MagicIndicator's CircleNavigator (net.lucode.hackware.magicindicator, not served by
// any registry), with the member names the app calls (setNormalCircleColor, setSelectedCircleColor,
// setCircleCount; minified as le.a_2 with j() = notifyDataSetChanged): a row of dots, one per
// page, with the current page's dot drawn in the selected colour and following the scroll.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.IPagerNavigator;

public class CircleNavigator extends View implements IPagerNavigator {
    private int mCircleCount;
    private int mNormalCircleColor = Color.LTGRAY;
    private int mSelectedCircleColor = Color.GRAY;
    private final float mRadius;
    private final float mSpacing;
    private int mCurrentIndex;
    private float mOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 8 * density;
    }

    public void setNormalCircleColor(int normalCircleColor) {
        mNormalCircleColor = normalCircleColor;
        invalidate();
    }

    public void setSelectedCircleColor(int selectedCircleColor) {
        mSelectedCircleColor = selectedCircleColor;
        invalidate();
    }

    public void setCircleCount(int circleCount) {
        mCircleCount = circleCount;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mCurrentIndex >= mCircleCount) {
            mCurrentIndex = Math.max(0, mCircleCount - 1);
            mOffset = 0;
        }
        requestLayout();
        invalidate();
    }

    @Override
    public void onAttachToMagicIndicator() {
        notifyDataSetChanged();
    }

    private float contentWidth() {
        return mCircleCount == 0 ? 0 : mCircleCount * 2 * mRadius + (mCircleCount - 1) * mSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(contentWidth()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCircleCount == 0) {
            return;
        }
        float startX = (getWidth() - contentWidth()) / 2 + mRadius;
        float centerY = getHeight() / 2f;
        float step = 2 * mRadius + mSpacing;
        mPaint.setColor(mNormalCircleColor);
        for (int i = 0; i < mCircleCount; i++) {
            canvas.drawCircle(startX + i * step, centerY, mRadius, mPaint);
        }
        // Past the last dot the selected dot stays on the last one.
        float selected = Math.min(mCurrentIndex + mOffset, mCircleCount - 1);
        mPaint.setColor(mSelectedCircleColor);
        canvas.drawCircle(startX + selected * step, centerY, mRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentIndex = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        mOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
