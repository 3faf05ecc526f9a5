/*
 * Negates case-insensitive string comparison, giving descending order, so "b" sorts before "A".
 */
import java.util.Comparator;

class ReverseCaseInsensitiveComparator implements Comparator {
    public final int compare(Object first, Object second) {
        return -((Comparator)String.CASE_INSENSITIVE_ORDER).compare(first, second);
    }
}
