// Stand-in for the androidSimpleTooltip library's SimpleTooltip: shows a text in a PopupWindow
// beside an anchor view, with a small arrow pointing at it; a touch outside or on it dismisses it.
// The overlay setting is kept but no overlay is drawn.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {
    private final Builder builder;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final View anchor = builder.anchorView;
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        int margin = Math.round(8 * density);
        int arrowLong = Math.round(16 * density);
        int arrowShort = Math.round(8 * density);

        int side = Gravity.getAbsoluteGravity(builder.gravity, anchor.getLayoutDirection());
        boolean above = (side & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP;
        boolean below = !above && (side & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
        boolean left = !above && !below && (side & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT;
        boolean right = !above && !below && !left && (side & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT;
        if (!above && !left && !right) {
            below = true;
        }
        boolean vertical = above || below;

        TextView text = new TextView(context);
        text.setText(builder.text);
        text.setTextColor(builder.textColor);
        int pad = Math.round(8 * density);
        text.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(6 * density);
        text.setBackground(background);

        ArrowView arrow = new ArrowView(context, builder.arrowColor, above ? Gravity.BOTTOM
                : below ? Gravity.TOP : left ? Gravity.RIGHT : Gravity.LEFT);
        LinearLayout.LayoutParams arrowParams = vertical
                ? new LinearLayout.LayoutParams(arrowLong, arrowShort)
                : new LinearLayout.LayoutParams(arrowShort, arrowLong);
        arrowParams.gravity = vertical ? Gravity.START : Gravity.CENTER_VERTICAL;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        if (above || left) {
            content.addView(text);
            content.addView(arrow, arrowParams);
        } else {
            content.addView(arrow, arrowParams);
            content.addView(text);
        }

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int anchorCentreX = location[0] + anchor.getWidth() / 2;
        int anchorCentreY = location[1] + anchor.getHeight() / 2;
        int maxWidth = vertical ? screenWidth - 2 * margin
                : Math.max(arrowLong, (left ? location[0] : screenWidth - location[0] - anchor.getWidth()) - margin);
        content.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();

        int x;
        int y;
        if (vertical) {
            x = clamp(anchorCentreX - width / 2, margin, screenWidth - margin - width);
            y = above ? location[1] - height : location[1] + anchor.getHeight();
            arrowParams.leftMargin = clamp(anchorCentreX - x - arrowLong / 2, 0, width - arrowLong);
        } else {
            x = left ? location[0] - width : location[0] + anchor.getWidth();
            y = clamp(anchorCentreY - height / 2, margin, screenHeight - margin - height);
        }

        final PopupWindow popup = new PopupWindow(content,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        // With animated set, this stub only gives the popup the platform dialog animation for
        // opening and closing, whereas the androidSimpleTooltip library keeps the shown tooltip
        // moving back and forth beside its anchor.
        popup.setAnimationStyle(builder.animated ? android.R.style.Animation_Dialog : 0);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, Math.max(min, max)));
    }

    /** A filled triangle whose point faces the given side. */
    private static final class ArrowView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final int pointSide;

        ArrowView(Context context, int color, int pointSide) {
            super(context);
            this.pointSide = pointSide;
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            path.reset();
            if (pointSide == Gravity.BOTTOM) {
                path.moveTo(0, 0);
                path.lineTo(w, 0);
                path.lineTo(w / 2, h);
            } else if (pointSide == Gravity.TOP) {
                path.moveTo(0, h);
                path.lineTo(w, h);
                path.lineTo(w / 2, 0);
            } else if (pointSide == Gravity.RIGHT) {
                path.moveTo(0, 0);
                path.lineTo(0, h);
                path.lineTo(w, h / 2);
            } else {
                path.moveTo(w, 0);
                path.lineTo(w, h);
                path.lineTo(0, h / 2);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text = "";
        private int textColor = Color.WHITE;
        private int arrowColor = Color.DKGRAY;
        private int backgroundColor = Color.DKGRAY;
        private int gravity = Gravity.BOTTOM;
        private boolean animated;
        private boolean transparentOverlay = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        /** Throws IllegalArgumentException when no anchor view was given. */
        public SimpleTooltip build() {
            if (anchorView == null) {
                throw new IllegalArgumentException("anchorView is required");
            }
            return new SimpleTooltip(this);
        }
    }
}
