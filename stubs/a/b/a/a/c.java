// Stand-in for a dialog library's text gravity, under its short package a.b.a.a (not served by
// any registry), mapped to android.view.Gravity.
package a.b.a.a;

import android.view.Gravity;

public enum c {
    CENTER(Gravity.CENTER);

    final int gravity;

    c(int gravity) {
        this.gravity = gravity;
    }
}
