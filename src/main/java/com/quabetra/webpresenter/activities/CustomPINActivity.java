/*
 * PIN lock screen built on the lock library's AppLockActivity. A wrong PIN gives a 25 ms vibration
 * through WebPresenterApplication.vibrate, and a correct PIN does nothing extra. The forgot-PIN
 * action opens a custom dialog whose button callbacks go to ForgotDialogListener.
 */
package com.quabetra.webpresenter.activities;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

import com.quabetra.clouddrives.R;
import com.quabetra.webpresenter.WebPresenterApplication;
import com.github.orangegangsters.lollipin.lib.managers.AppLockActivity;

public class CustomPINActivity extends AppLockActivity {

    /**
     * This method is called when user insert a Wrong PIN number.
     *
     * @param attempts incorrect attempts counter.
     */
    @Override
    public void onPinFailure(int attempts) {
        // Depends on WebPresenterApplication.context having been set in the application's
        // onCreate.
        WebPresenterApplication.vibrate(25);
    }

    /**
     * This method is called when user insert a Correct PIN number.
     *
     * @param attempts incorrect attempts counter.
     */
    @Override
    public void onPinSuccess(int attempts) {

    }

    @Override
    public void showForgotDialog()

    {
        Resources res = this.getResources();
        // The dialog is built from string, color and dimension resources. The title and accept
        // text go to the constructor; the short-named setters then receive the content and decline
        // text, a sans-serif typeface, the same blue color twice, centered alignment values, and
        // four pixel sizes.
        a.b.a.a.j builder = new a.b.a.a.j(this,
                res.getString(R.string.activity_dialog_title),
                res.getString(R.string.activity_dialog_accept));
        builder.a(res.getString(R.string.activity_dialog_content));
        builder.b(res.getString(R.string.activity_dialog_decline));
        builder.b(false);
        builder.a(Typeface.SANS_SERIF);
        builder.a(res.getColor(R.color.light_blue_500));
        builder.b(res.getColor(R.color.light_blue_500));
        builder.c(false);
        builder.a(a.b.a.a.c.CENTER);
        builder.b(a.b.a.a.c.CENTER);
        builder.a(false);
        builder.c((int)res.getDimension(R.dimen.activity_dialog_title_size));
        builder.d((int)res.getDimension(R.dimen.activity_dialog_content_size));
        builder.e((int)res.getDimension(R.dimen.activity_dialog_positive_button_size));
        builder.f((int)res.getDimension(R.dimen.activity_dialog_negative_button_size));

        a.b.a.a.g dialog = builder.a();

        // The dialog cannot be dismissed by touching outside it, and its window gets a transparent
        // background instead of the default one.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.a(new ForgotDialogListener(this));

        dialog.show();
    }

}
