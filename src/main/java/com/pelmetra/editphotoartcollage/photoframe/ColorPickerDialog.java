/*
 * Dialog showing a ring of colors around a center disc: dragging on the ring previews a color in
 * the disc, and tapping the disc confirms it. The inner view maps a touch's angle around the
 * center to a fraction of the way round the ring. It interpolates that fraction across its color
 * table and paints the disc with the result. Pressing and releasing inside the disc passes the
 * disc's color to the view's listener. The dialog supplies that listener as a wrapper that
 * forwards the color to the caller's listener and then dismisses the dialog.
 */
package com.pelmetra.editphotoartcollage.photoframe;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerDialog extends Dialog {

    public interface OnColorChangedListener {
        void colorChanged(int color);
    }

    private final OnColorChangedListener mListener;
    private final int mInitialColor;

    private static class ColorPickerView extends View {
        private final Paint mPaint;
        private final Paint mCenterPaint;
        /**
         * Table of 49 colors. Both the sweep shader that paints the ring and interpColor, which
         * picks the color under a touch, use it, so the two stay in step.
         */
        private final int[] mColors;
        private final OnColorChangedListener mListener;

        ColorPickerView(final Context c, final OnColorChangedListener l, final int color) {
            super(c);
            mColors = new int[]{
                    0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF,
                    0xFF00FF00, 0xFFFFFF00, 0xFFFF0000,
                    Color.parseColor("#822111"),
                    Color.parseColor("#AC2B16"),
                    Color.parseColor("#CC3A21"),
                    Color.parseColor("#E66550"),
                    Color.parseColor("#FFD6A2"),
                    Color.parseColor("#FFE6C7"),

                    Color.parseColor("#AA8831"),
                    Color.parseColor("#D5AE49"),
                    Color.parseColor("#F2C960"),
                    Color.parseColor("#FCDA83"),
                    Color.parseColor("#FCE8B3"),
                    Color.parseColor("#FEF1D1"),

                    Color.parseColor("#076239"),
                    Color.parseColor("#0B804B"),
                    Color.parseColor("#68DFA9"),
                    Color.parseColor("#A0EAC9"),
                    Color.parseColor("#C6F3DE"),

                    Color.parseColor("#1C4587"),
                    Color.parseColor("#285BAC"),
                    Color.parseColor("#3C78D8"),
                    Color.parseColor("#6D9EEB"),
                    Color.parseColor("#A4C2F4"),
                    Color.parseColor("#C9DAF8"),

                    Color.parseColor("#41236D"),
                    Color.parseColor("#653E9B"),
                    Color.parseColor("#8E63CE"),
                    Color.parseColor("#B694E8"),
                    Color.parseColor("#D0BCF1"),
                    Color.parseColor("#E4D7F5"),
                    Color.parseColor("#83334C"),
                    Color.parseColor("#B65775"),
                    Color.parseColor("#E07798"),
                    Color.parseColor("#F7A7C0"),
                    Color.parseColor("#FBC8D9"),
                    Color.parseColor("#FCDEE8"),
                    Color.parseColor("#000000"),
                    Color.parseColor("#434343"),
                    Color.parseColor("#666666"),
                    Color.parseColor("#999999"),
                    Color.parseColor("#CCCCCC"),
                    Color.parseColor("#666666"),
                    Color.parseColor("#EFEFEF"),

            };

            // With null positions the sweep spreads the colors evenly round the center, starting
            // at the positive x axis. That is the same origin onTouchEvent's atan2 angle uses.
            final Shader shader = new SweepGradient(0, 0, mColors, null);

            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setShader(shader);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(32);

            mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mCenterPaint.setColor(color);
            mCenterPaint.setStrokeWidth(5);

            mListener = l;
        }

        /**
         * True while a gesture that began inside the disc is in progress; the halo is drawn only
         * then.
         */
        private boolean mTrackingCenter;
        /**
         * Whether the finger is currently inside the disc during such a gesture; it sets the
         * halo's alpha.
         */
        private boolean mHighlightCenter;

        @Override
        protected void onDraw(final Canvas canvas) {
            // The radius keeps the 32-pixel stroke inside the 200-pixel view: 100 - 16 = 84, so
            // the stroke's outer edge reaches exactly 100.
            final float r = CENTER_X - mPaint.getStrokeWidth() * 0.5f;

            canvas.translate(CENTER_X, CENTER_X);

            canvas.drawOval(new RectF(-r, -r, r, r), mPaint);
            canvas.drawCircle(0, 0, CENTER_RADIUS, mCenterPaint);

            if (mTrackingCenter) {
                final int color = mCenterPaint.getColor();
                // The halo is a ring of radius 32 + 5 = 37 around the disc. It is fully opaque
                // while the finger is inside and half transparent (0x80) once it leaves.
                mCenterPaint.setStyle(Paint.Style.STROKE);

                if (mHighlightCenter) {
                    mCenterPaint.setAlpha(0xFF);
                } else {
                    mCenterPaint.setAlpha(0x80);
                }
                canvas.drawCircle(0, 0,
                        CENTER_RADIUS + mCenterPaint.getStrokeWidth(),
                        mCenterPaint);

                // setAlpha changed the paint's color, so the saved color and the fill style are
                // restored before the next draw.
                mCenterPaint.setStyle(Paint.Style.FILL);
                mCenterPaint.setColor(color);
            }
        }

        @Override
        protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
            setMeasuredDimension(CENTER_X * 2, CENTER_Y * 2);
        }

        private static final int CENTER_X = 100;
        private static final int CENTER_Y = 100;
        private static final int CENTER_RADIUS = 32;

        /**
         * Linear blend of one channel: ave(0, 255, 0.48) is 0 + round(122.4) = 122.
         */
        private int ave(final int s, final int d, final float p) {
            return s + Math.round(p * (d - s));
        }

        /**
         * Maps unit in [0, 1] onto the table. With 49 colors, unit 0.26 gives p = 12.48, so i = 12
         * and the result is 48% of the way from colors[12] to colors[13]. Values at or beyond the
         * ends clamp to the first or last color, which also keeps i + 1 in range.
         */
        private int interpColor(final int colors[], float unit) {
            if (unit <= 0) {
                return colors[0];
            }
            if (unit >= 1) {
                return colors[colors.length - 1];
            }

            float p = unit * (colors.length - 1);
            final int i = (int) p;
            p -= i;

            // now p is just the fractional part [0...1) and i is the index
            final int c0 = colors[i];
            final int c1 = colors[i + 1];
            final int a = ave(Color.alpha(c0), Color.alpha(c1), p);
            final int r = ave(Color.red(c0), Color.red(c1), p);
            final int g = ave(Color.green(c0), Color.green(c1), p);
            final int b = ave(Color.blue(c0), Color.blue(c1), p);

            return Color.argb(a, r, g, b);
        }

        private static final float PI = 3.1415926f;

        @Override
        public boolean onTouchEvent(final MotionEvent event) {
            final float x = event.getX() - CENTER_X;
            final float y = event.getY() - CENTER_Y;
            // A touch within 32 pixels of the center counts as inside the disc.
            final boolean inCenter = Math.sqrt(x * x + y * y) <= CENTER_RADIUS;

            switch (event.getAction()) {
                // A press inside the disc starts center tracking and stops here. A press on the
                // ring has no break and falls through to ACTION_MOVE, so it picks a color at once.
                case MotionEvent.ACTION_DOWN: {
                    mTrackingCenter = inCenter;
                    if (inCenter) {
                        mHighlightCenter = true;
                        invalidate();
                        break;
                    }
                }
                case MotionEvent.ACTION_MOVE:
                    if (mTrackingCenter) {
                        if (mHighlightCenter != inCenter) {
                            mHighlightCenter = inCenter;
                            invalidate();
                        }
                    } else {
                        // atan2 gives [-PI, PI]; dividing by 2PI gives [-0.5, 0.5], and negatives
                        // wrap by adding 1. For example, a touch straight above the center (angle
                        // -PI/2) yields -0.25, which becomes 0.75.
                        float angle = (float) Math.atan2(y, x);
                        // need to turn angle [-PI ... PI] into unit [0....1]
                        float unit = angle / (2 * PI);
                        if (unit < 0) {
                            unit += 1;
                        }
                        mCenterPaint.setColor(interpColor(mColors, unit));
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A color is reported only when the gesture both began and ended inside the
                    // disc; lifting outside just clears the halo.
                    if (mTrackingCenter) {
                        if (inCenter) {
                            mListener.colorChanged(mCenterPaint.getColor());
                        }
                        mTrackingCenter = false;    // so we draw w/o halo
                        invalidate();
                    }
                    break;
            }
            // Returning true for every event keeps the rest of the gesture's events coming to this
            // view.
            return true;
        }
    }

    public ColorPickerDialog(final Context context, final OnColorChangedListener listener, final int initialColor) {
        super(context);

        mListener = listener;
        mInitialColor = initialColor;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wraps the caller's listener so that confirming a color also closes the dialog.
        final OnColorChangedListener l = new OnColorChangedListener() {
            @Override
            public void colorChanged(final int color) {
                mListener.colorChanged(color);
                dismiss();
            }
        };

        setContentView(new ColorPickerView(getContext(), l, mInitialColor));
        setTitle("Pick a Color");
    }
}
