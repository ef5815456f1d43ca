// Stand-in for the lollipin library's PinActionBarActivity (not served by any registry): an
// AppCompatActivity that notes, each time it pauses, when the app was last in use.
package com.github.orangegangsters.lollipin.lib.views;

import android.support.v7.app.AppCompatActivity;

import com.github.orangegangsters.lollipin.lib.managers.AppLock;

public class PinActionBarActivity extends AppCompatActivity {

    @Override
    protected void onPause() {
        super.onPause();
        AppLock.noteInUse(this);
    }
}
