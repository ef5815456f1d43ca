package android.support.v4.preferencefragment;

/**
 * This static final int is inlined where used, so changing it needs recompiling callers.
 */
public final class R$integer
{
    public static final int preference_fragment_scrollbarStyle = 2131427333;
}
