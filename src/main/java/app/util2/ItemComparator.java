/*
 * The constructor int picks one of four orderings, each for its own element type. Passing elements
 * of the wrong type throws ClassCastException.
 */
package app.util2;

import app.items.SortableItem;
import app.ranking.RankedItem;

import com.caltenex.b1.f_2;
import com.google.android.gms.common.internal.l_2;
import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;

public final class ItemComparator implements Comparator
{
    public final int kind;

    public ItemComparator( int kind )
    {
        this.kind = kind;
    }

    @Override
    public final int compare( Object o1, Object o2 )
    {
        int i1, i2;

        switch ( kind )
        {
        // Kind 0: items whose c() equals "gif" sort after all others. Within each group, longer
        // b() arrays come first; for example, lengths 3 and 7 put the 7 first.
        case 0:
            f_2 f1 = (f_2) o1;
            f_2 f2 = (f_2) o2;

            if ( f1.c().equals( "gif" ) && f2.c().equals( "gif" ) )
            {
                i1 = f1.b().length;
                i2 = f2.b().length;
                return Integer.compare( i1, i2 ) * -1;
            }

            if ( f1.c().equals( "gif" ) )
            {
                return 1;
            }

            if ( f2.c().equals( "gif" ) )
            {
                return -1;
            }
            i1 = f1.b().length;
            i2 = f2.b().length;
            return Integer.compare( i1, i2 ) * -1;

        case 1:
            // Kind 1: ascending activity type, with ties broken by ascending transition type.
            ActivityTransition first = (ActivityTransition) o1;
            ActivityTransition second = (ActivityTransition) o2;
            l_2.i( first );
            l_2.i( second );
            int left = first.getActivityType();
            int right = second.getActivityType();
            if ( left != right )
            {
                return left >= right ? 1 : -1;
            }
            left = first.getTransitionType();
            right = second.getTransitionType();
            int r = left == right ? 0 : (left >= right ? 1 : -1);

            return r;

        case 2:
            // Kind 2: descending priority, so 5 sorts before 2.
            return ((RankedItem) o2).priority - ((RankedItem) o1).priority;

        }

        // Any other kind: ascending sort order.
        return ((SortableItem) o1).getSortOrder() - ((SortableItem) o2).getSortOrder();
    }
}
