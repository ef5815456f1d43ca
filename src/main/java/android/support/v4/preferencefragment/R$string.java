package android.support.v4.preferencefragment;

/**
 * These constants are inlined into callers, so edited values take effect only after rebuilding.
 */
public final class R$string
{
    public static final int back_button_label = 2131165250;
    public static final int next_button_label = 2131165372;
    public static final int skip_button_label = 2131165403;
}
