package android.support.v4.preferencefragment;

/**
 * Callers hold an inlined copy of this constant, so a change requires rebuilding them.
 */
public final class R$layout
{
    public static final int preference_list_fragment = 2130903107;
}
