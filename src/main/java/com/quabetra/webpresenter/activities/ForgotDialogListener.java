/*
 * Button callbacks for the forgot-PIN dialog built in CustomPINActivity: a shows a short "Yes"
 * toast and b a short "Cancel" toast, both using the application context.
 */
package com.quabetra.webpresenter.activities;

import android.widget.Toast;

class ForgotDialogListener implements a.b.a.a.k {
    final CustomPINActivity activity;

    ForgotDialogListener(CustomPINActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a()

    {
        Toast.makeText(activity.getApplicationContext(), "Yes",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void b()

    {
        Toast.makeText(activity.getApplicationContext(), "Cancel",
                Toast.LENGTH_SHORT).show();
    }
}
