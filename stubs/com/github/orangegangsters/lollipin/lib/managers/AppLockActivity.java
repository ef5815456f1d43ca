// Stand-in for the lollipin library's AppLockActivity (not served by any registry): a PIN screen
// built in code. Intent extra "type": 0 sets a PIN (entered twice), 4 unlocks the app.
package com.github.orangegangsters.lollipin.lib.managers;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A PIN screen built in code from a text field and an OK button, unlike lollipin's own keypad
 * screen. Here submit handles only type 0 (the new PIN entered twice) and treats any other type as
 * an unlock check, whereas lollipin also has types to disable, change and confirm the PIN. This
 * stub takes a PIN of four or more digits when OK is pressed, while lollipin by default checks
 * four digits as soon as the fourth is typed.
 */
public abstract class AppLockActivity extends Activity {
    private static final int TYPE_SET = 0;
    private static final int TYPE_UNLOCK = 4;
    private static final int MIN_LENGTH = 4;

    private AppLock appLock;
    private int type;
    private int attempts;
    private String firstPin;
    private TextView prompt;
    private EditText input;

    public abstract void onPinFailure(int attempts);

    public abstract void onPinSuccess(int attempts);

    public abstract void showForgotDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appLock = new AppLock(this);
        type = getIntent().getIntExtra("type", TYPE_UNLOCK);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = Math.round(24 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        if (appLock.getLogoId() != 0) {
            ImageView logo = new ImageView(this);
            logo.setImageResource(appLock.getLogoId());
            layout.addView(logo);
        }
        prompt = new TextView(this);
        prompt.setGravity(Gravity.CENTER);
        prompt.setText(type == TYPE_SET ? "Enter a new PIN" : "Enter your PIN");
        layout.addView(prompt);

        input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setGravity(Gravity.CENTER);
        layout.addView(input);

        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        layout.addView(ok);

        if (type == TYPE_UNLOCK && appLock.shouldShowForgot()) {
            Button forgot = new Button(this);
            forgot.setText("Forgot PIN?");
            forgot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showForgotDialog();
                }
            });
            layout.addView(forgot);
        }
        setContentView(layout);
    }

    private void submit() {
        String pin = input.getText().toString();
        input.setText("");
        if (pin.length() < MIN_LENGTH) {
            prompt.setText("The PIN needs at least " + MIN_LENGTH + " digits");
            return;
        }
        if (type == TYPE_SET) {
            if (firstPin == null) {
                firstPin = pin;
                prompt.setText("Enter the PIN again");
                return;
            }
            boolean same = firstPin.equals(pin);
            firstPin = null;
            if (!same) {
                attempts++;
                prompt.setText("The PINs did not match. Enter a new PIN");
                onPinFailure(attempts);
                return;
            }
            appLock.setPasscode(pin);
        } else if (!appLock.checkPasscode(pin)) {
            attempts++;
            prompt.setText("Wrong PIN, try again");
            onPinFailure(attempts);
            return;
        }
        onPinSuccess(attempts);
        AppLock.noteInUse(this);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (type == TYPE_UNLOCK) {
            // Back leaves the app, with this screen still on top, instead of skipping it.
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }
}
