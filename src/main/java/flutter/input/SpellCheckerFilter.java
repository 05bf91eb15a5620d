/*
 * Predicate over SpellCheckerInfo objects that accepts only the one whose package name matches the
 * given keyboard package.
 */
package flutter.input;

import android.view.textservice.SpellCheckerInfo;

import java.util.function.Predicate;

public final class SpellCheckerFilter implements Predicate {

    @Override
    public final boolean test(Object spellCheckerInfo) {
        // Any other object type throws ClassCastException.
        return ((SpellCheckerInfo) spellCheckerInfo).getPackageName().equals("com.google.android.inputmethod.latin");
    }
}
