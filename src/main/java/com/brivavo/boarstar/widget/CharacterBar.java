/*
 * A narrow index bar that draws 27 symbols, A to Z and then "#", in equal-height cells down its
 * height. A touch or drag maps the finger's y to a cell, highlights it, and calls the listener
 * once per change of cell. Lifting or cancelling clears the highlight. The width is fixed at 24 dp
 * and the text size at 12 sp.
 */
package com.brivavo.boarstar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A vertical A-Z index bar: touching or dragging over a letter reports that letter. */
public class CharacterBar extends View {

    public interface SymbolListener {
        void onSymbolSelected(String symbol);
    }

    private static final String[] SYMBOLS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SymbolListener listener;
    private int selected = -1;

    public CharacterBar(Context context) {
        this(context, null);
    }

    public CharacterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListener(SymbolListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 24 dp in pixels is resolved against the parent's width spec and then forced as EXACTLY;
        // the height spec passes through unchanged.
        int width = (int) (24 * getResources().getDisplayMetrics().density);
        super.onMeasure(MeasureSpec.makeMeasureSpec(resolveSize(width, widthMeasureSpec), MeasureSpec.EXACTLY),
                heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) SYMBOLS.length;
        for (int i = 0; i < SYMBOLS.length; i++) {
            paint.setColor(i == selected ? 0xFF2196F3 : 0xFF757575);
            // Ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down and centres each glyph vertically in its cell.
            canvas.drawText(SYMBOLS[i], getWidth() / 2f, cell * i + cell / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            selected = -1;
            invalidate();
            return true;
        }
        // With a height of 540 px, each cell is 20 px. A y of 45 gives 45 / 540 * 27 = 2.25, which
        // is index 2, "C". The clamp keeps drags above or below the bar on "A" or "#".
        int index = (int) (event.getY() / getHeight() * SYMBOLS.length);
        index = Math.max(0, Math.min(SYMBOLS.length - 1, index));
        if (index != selected) {
            selected = index;
            invalidate();
            if (listener != null) {
                listener.onSymbolSelected(SYMBOLS[index]);
            }
        }
        return true;
    }
}
