/*
 * Stand-in for Google Play games services (play-services-games, -plus and -drive are not served by
 * Maven Central; sign-in and the games server are not rebuilt here): connect() signs the one local
 * player in, and leaderboard scores live in memory, per leaderboard, for as long as the process.
 */
package com.google.android.gms.common.data;

import java.util.Iterator;
import java.util.List;

public class AbstractDataBuffer<T> implements Iterable<T> {

    private final List<T> items;

    public AbstractDataBuffer(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Frees the buffer: it holds no entries after this.
     */
    public void release() {
        items.clear();
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
