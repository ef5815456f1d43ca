package android.support.v4.preferencefragment;

public final class R
{
    /**
     * Constant values are copied into using classes at build time, so callers must be rebuilt.
     */
    public static final class dimen
    {
        public static final int preference_fragment_padding_bottom = 2131230833;
        public static final int preference_fragment_padding_side = 2131230834;
    }

    /**
     * Each value is a compile-time constant, so referencing code needs recompiling after changes.
     */
    public static final class id
    {
        public static final int back_button = 2131624212;
        public static final int button_bar = 2131624211;
        public static final int next_button = 2131624214;
        public static final int skip_button = 2131624213;
    }

    /**
     * This static final int is inlined where used, so changing it needs recompiling callers.
     */
    public static final class integer
    {
        public static final int preference_fragment_scrollbarStyle = 2131427333;
    }

    /**
     * Callers hold an inlined copy of this constant, so a change requires rebuilding them.
     */
    public static final class layout
    {
        public static final int preference_list_fragment = 2130903107;
    }

    /**
     * These constants are inlined into callers, so edited values take effect only after rebuilding.
     */
    public static final class string
    {
        public static final int back_button_label = 2131165250;
        public static final int next_button_label = 2131165372;
        public static final int skip_button_label = 2131165403;
    }
}
