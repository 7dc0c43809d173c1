package com.torletro.uma.countly;

import android.content.Context;

import java.util.List;
import java.util.Map;

class CountlyStore {
    /**
     * volatile lets the double-checked creation below publish a fully built database to other
     * threads.
     */
    private volatile CountlyDatabase database;
    private final Context context;

    /**
     * Get Database to access/manage data.
     *
     * @return countlyDatabase database.
     */
    public CountlyDatabase getDatabase()
    {
        // Built lazily on first use and at most once per store. Construction also runs the sweep,
        // so the first call can be slow.
        if(database == null) {
            synchronized (this) {
                if (database == null) {
                    database = new CountlyDatabase(context);
                }
            }
        }
        return database;
    }

    /**
     * Create a store (database) for storing Events.
     *
     * @param context context
     * @throws IllegalArgumentException if context is null
     */
    CountlyStore(final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("must provide valid context");
        }

        this.context = context;
    }

    int eventCount() {
        return (int)getDatabase().getEventCount();
    }

    /**
     * Retrieve all the stored Events and remove them from the database.
     *
     * @return a {@link List} of Events, empty if none available
     */
    synchronized List<Event> takeEvents() {
        // Reading and clearing happen under the store's lock, so an addEvent through this store
        // cannot land between them and be deleted unread.
        final List<Event> storedEvents = getDatabase().getAllEvents();
        // When reading gives an empty list, whether from no rows or from a failure, nothing is
        // cleared.
        if (!storedEvents.isEmpty()) {
            getDatabase().clearEvents();
        }

        return storedEvents;
    }

    boolean isConnectionQueueEmpty() {
        return getDatabase().getConnectionCount() == 0;
    }

    /**
     * Add a connection request to the queue of requests to be sent to the server
     *
     * @param str also known as a connection, represents a request url to the server.
     */
    synchronized void addConnection(final String str) {
        getDatabase().addConnection(str);
    }

    /**
     * Get first connection in the queue of requests, do not remove it from the queue.
     *
     * @return top of the connection queue, else null if the queue is empty
     */
    String getFirstConnection() {
        return getDatabase().getFirstConnection();
    }

    /**
     * Remove the top of the queue of connections.
     * Call this method when the connection was sent to the server without failure.
     * @return true for success, false for failure
     */
    synchronized boolean removeFirstConnection() {
        return getDatabase().removeFirstConnection();
    }

    /**
     * Adds an Event to the List of Events.
     *
     * @param key event key
     * @param segmentation event segmentation
     * @param count event count
     * @param sum event sum
     * @param timeStamp current timestamp
     */
    synchronized void addEvent(final String key, final Map<String, String> segmentation, final int count, final double sum, final CountlyTime timeStamp) {
        // Empty or null keys throw here, before anything reaches the database; timeStamp must not
        // be null.
        if (key == null || key.length() == 0) {
            throw new IllegalArgumentException("valid key required");
        }

        // The event keeps whole seconds plus an offset string such as "+0530".
        getDatabase().addEvent(new Event(key, segmentation, count, sum, timeStamp.timestampSeconds(), timeStamp.timezoneOffsetString()));
    }
}
