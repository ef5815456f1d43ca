package android.support.v4.preferencefragment;

/**
 * Constant values are copied into using classes at build time, so callers must be rebuilt.
 */
public final class R$dimen
{
    public static final int preference_fragment_padding_bottom = 2131230833;
    public static final int preference_fragment_padding_side = 2131230834;
}
