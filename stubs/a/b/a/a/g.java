// Stand-in for a dialog library's dialog, under its short package a.b.a.a (not served by any
// registry): a Dialog built in code with a title, a text and two buttons. A click calls the
// callback k (a() positive, b() negative), then dismisses the dialog.
package a.b.a.a;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class g extends Dialog {
    private k callback;

    g(j builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(builder.cancelable);

        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Own background, so the dialog still shows when its window background is transparent.
        layout.setBackgroundColor(Color.WHITE);
        int padding = Math.round(16 * builder.context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = text(builder, builder.title, builder.titleColor, builder.titleSize, builder.titleGravity);
        title.setTypeface(builder.typeface, builder.boldTitle ? Typeface.BOLD : Typeface.NORMAL);
        layout.addView(title);
        layout.addView(text(builder, builder.content, Color.DKGRAY, builder.contentSize, builder.contentGravity));

        LinearLayout buttons = new LinearLayout(builder.context);
        buttons.setLayoutParams(fullWidth());
        buttons.setGravity(Gravity.END);
        Button negative = button(builder, builder.negativeText, builder.negativeSize, false);
        negative.setVisibility(builder.negativeText == null ? View.GONE : View.VISIBLE);
        buttons.addView(negative);
        buttons.addView(button(builder, builder.positiveText, builder.positiveSize, true));
        layout.addView(buttons);

        setContentView(layout);
    }

    /** Sets the callback for the two buttons. */
    public void a(k callback) {
        this.callback = callback;
    }

    private static LinearLayout.LayoutParams fullWidth() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private TextView text(j builder, String value, int color, int size, c gravity) {
        TextView view = new TextView(builder.context);
        view.setLayoutParams(fullWidth());
        view.setText(value);
        view.setTextColor(color);
        view.setTypeface(builder.typeface);
        if (size > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        if (gravity != null) {
            view.setGravity(gravity.gravity);
        }
        return view;
    }

    private Button button(j builder, String value, int size, final boolean positive) {
        Button view = new Button(builder.context);
        view.setText(value);
        view.setTextColor(builder.buttonColor);
        view.setTypeface(builder.typeface);
        view.setAllCaps(builder.capsButtons);
        view.setBackgroundColor(Color.TRANSPARENT);
        if (size > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    if (positive) {
                        callback.a();
                    } else {
                        callback.b();
                    }
                }
                dismiss();
            }
        });
        return view;
    }
}
