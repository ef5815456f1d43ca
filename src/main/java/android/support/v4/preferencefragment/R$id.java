package android.support.v4.preferencefragment;

/**
 * Each value is a compile-time constant, so referencing code needs recompiling after changes.
 */
public final class R$id
{
    public static final int back_button = 2131624212;
    public static final int button_bar = 2131624211;
    public static final int next_button = 2131624214;
    public static final int skip_button = 2131624213;
}
