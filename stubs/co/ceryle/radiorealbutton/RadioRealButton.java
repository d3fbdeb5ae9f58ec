// Stand-in for the radiorealbutton library's RadioRealButton: a TextView that shows whether it
// is checked by its colours. Inside a RadioRealButtonGroup, checking it unchecks the others.
package co.ceryle.radiorealbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewParent;
import android.widget.TextView;

public class RadioRealButton extends TextView {
    private static final int CHECKED_BACKGROUND = 0xFF00796B;
    private static final int CHECKED_TEXT = 0xFFFFFFFF;
    private static final int UNCHECKED_BACKGROUND = 0xFFEEEEEE;
    private static final int UNCHECKED_TEXT = 0xFF212121;

    private boolean checked;

    public RadioRealButton(Context context) {
        this(context, null);
    }

    public RadioRealButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioRealButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        if (getPaddingTop() == 0 && getPaddingBottom() == 0) {
            int pad = Math.round(8 * getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
        }
        setClickable(true);
        showState();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        setCheckedState(checked);
        ViewParent parent = getParent();
        if (checked && parent instanceof RadioRealButtonGroup) {
            ((RadioRealButtonGroup) parent).uncheckAllBut(this);
        }
    }

    void setCheckedState(boolean checked) {
        this.checked = checked;
        showState();
    }

    private void showState() {
        setBackgroundColor(checked ? CHECKED_BACKGROUND : UNCHECKED_BACKGROUND);
        setTextColor(checked ? CHECKED_TEXT : UNCHECKED_TEXT);
    }
}
