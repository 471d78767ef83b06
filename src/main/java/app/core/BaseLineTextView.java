package app.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The text view base of the wrapping texts (AppCompat's text view). */
public class BaseLineTextView extends AppCompatTextView {

    public BaseLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
