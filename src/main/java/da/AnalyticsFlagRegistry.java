package da;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registry of the analytics flags; suppliers read it before answering.
 */
public final class AnalyticsFlagRegistry {
    public static final List<Object> a = Collections.synchronizedList(new ArrayList<>());

    private AnalyticsFlagRegistry() {
    }
}
