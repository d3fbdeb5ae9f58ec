// Stand-in for the radiorealbutton library's RadioRealButtonGroup: a row of RadioRealButtons of
// which one is checked; a click on a button checks it and tells the listener which one it was.
package co.ceryle.radiorealbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RadioRealButtonGroup extends LinearLayout {
    public interface OnClickedButtonListener {
        void onClickedButton(RadioRealButton button, int position);
    }

    private OnClickedButtonListener onClickedButtonListener;

    public RadioRealButtonGroup(Context context) {
        super(context);
    }

    public RadioRealButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioRealButtonGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnClickedButtonListener(OnClickedButtonListener listener) {
        onClickedButtonListener = listener;
    }

    /** Checks the button at this index among the group's buttons (the listener is not called). */
    public void setPosition(int position) {
        RadioRealButton button = buttonAt(position);
        if (button != null) {
            button.setChecked(true);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof RadioRealButton) {
            final RadioRealButton button = (RadioRealButton) child;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clicked(button);
                }
            });
        }
    }

    private void clicked(RadioRealButton button) {
        button.setChecked(true);
        if (onClickedButtonListener != null) {
            onClickedButtonListener.onClickedButton(button, positionOf(button));
        }
    }

    void uncheckAllBut(RadioRealButton keep) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != keep && child instanceof RadioRealButton) {
                ((RadioRealButton) child).setCheckedState(false);
            }
        }
    }

    private int positionOf(RadioRealButton button) {
        int position = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == button) {
                return position;
            }
            if (child instanceof RadioRealButton) {
                position++;
            }
        }
        return -1;
    }

    private RadioRealButton buttonAt(int position) {
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioRealButton) {
                if (index == position) {
                    return (RadioRealButton) child;
                }
                index++;
            }
        }
        return null;
    }
}
