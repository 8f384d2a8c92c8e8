/*
 * Builds parenthesised, comma-separated lists for SQL IN clauses, with numbers written as they are
 * and other values in double quotes.
 */
package com.Lorlanix.GreenMessenger.common.util;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.collect.Iterables;

import java.util.Arrays;

import javax.annotation.Nullable;

public class SqlUtil {
    public static String toSqlLongList(Iterable<Long> longs) {
        // E.g. [1, 2, 3] gives (1,2,3), and an empty iterable gives ().
        return "(" + Joiner.on(',').join(longs) + ")";
    }

    public static String toSqlStringList(String... values) {
        return toSqlList(Arrays.asList(values));
    }

    public static String toSqlList(Iterable<?> items) {
        // Each item goes through String.valueOf, so a null item becomes the quoted text null, and
        // a"b becomes "a""b".
        Iterable<String> strings = Iterables.transform(items, new Function<Object, String>() {
            @Override
            public String apply(@Nullable Object o) {
                // Double any embedded quotes so a value can't end the quoted literal
                return "\"" + String.valueOf(o).replace("\"", "\"\"") + "\"";
            }
        });
        return "(" + Joiner.on(',').join(strings) + ")";
    }
}
