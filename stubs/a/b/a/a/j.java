// Stand-in for a dialog library's builder, under its short package a.b.a.a (not served by any
// registry). Sizes are in px; a size of 0 keeps the default. The boolean setters:
// a(boolean) cancelable (back key closes the dialog), b(boolean) button texts in capitals,
// c(boolean) bold title. a() builds the dialog g.
package a.b.a.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

public class j {
    final Context context;
    final String title;
    final String positiveText;
    String content;
    String negativeText;
    Typeface typeface;
    int titleColor = Color.BLACK;
    int buttonColor = Color.BLACK;
    c titleGravity;
    c contentGravity;
    int titleSize;
    int contentSize;
    int positiveSize;
    int negativeSize;
    boolean cancelable = true;
    boolean capsButtons = true;
    boolean boldTitle = true;

    public j(Context context, String title, String positiveText) {
        this.context = context;
        this.title = title;
        this.positiveText = positiveText;
    }

    public j a(String content) {
        this.content = content;
        return this;
    }

    public j b(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public j a(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public j a(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public j b(int buttonColor) {
        this.buttonColor = buttonColor;
        return this;
    }

    public j a(c titleGravity) {
        this.titleGravity = titleGravity;
        return this;
    }

    public j b(c contentGravity) {
        this.contentGravity = contentGravity;
        return this;
    }

    public j c(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public j d(int contentSize) {
        this.contentSize = contentSize;
        return this;
    }

    public j e(int positiveSize) {
        this.positiveSize = positiveSize;
        return this;
    }

    public j f(int negativeSize) {
        this.negativeSize = negativeSize;
        return this;
    }

    /** Cancelable: whether the back key closes the dialog. */
    public j a(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** Whether the button texts are shown in capitals. */
    public j b(boolean capsButtons) {
        this.capsButtons = capsButtons;
        return this;
    }

    /** Whether the title is bold. */
    public j c(boolean boldTitle) {
        this.boldTitle = boldTitle;
        return this;
    }

    public g a() {
        return new g(this);
    }
}
