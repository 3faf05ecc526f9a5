/*
 * Sorts strings case-insensitively in reverse, so "beta" precedes "Alpha".
 */
import java.util.Comparator;

class DescendingStringComparator implements Comparator {
    public final int compare(Object first, Object second) {
        return -((Comparator)String.CASE_INSENSITIVE_ORDER).compare(first, second);
    }
}
