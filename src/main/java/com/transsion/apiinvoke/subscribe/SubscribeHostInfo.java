/*
 * Tracks, for one publisher host, how many subscriptions exist for each type string, as a list of
 * SubscribeTypeCount entries. subscribeType adds one subscription or sets a count. unSubscribeType
 * removes one and drops the entry when its count reaches zero, and updateSubscribeTypeCount
 * overwrites the count of an existing entry only. Entries are identified by type alone and every
 * mutator changes them in place, so a list returned by getSubscribeTypes reflects later changes.
 */
package com.transsion.apiinvoke.subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SubscribeHostInfo implements Serializable {

    private static final long serialVersionUID = -596722602408822201L;
    private Publisher.Host host;
    private List<SubscribeTypeCount> subscribeTypes;

    public SubscribeHostInfo() {
    }

    public SubscribeHostInfo(Publisher.Host host) {
        // Starts with an empty list sized for 16 entries. The no-arg constructor leaves the list
        // null instead, which subscribeType handles by creating one on first use.
        this(host, new ArrayList<SubscribeTypeCount>(16));
    }

    public SubscribeHostInfo(Publisher.Host host, List<SubscribeTypeCount> subscribeTypes) {
        this.host = host;
        this.subscribeTypes = subscribeTypes;
    }

    public static class SubscribeTypeCount implements Serializable {

        private static final long serialVersionUID = -1620133647892476598L;
        public String type;
        public int subscribeCount;

        public SubscribeTypeCount() {
        }

        public SubscribeTypeCount(String type, int subscribeCount) {
            this.type = type;
            this.subscribeCount = subscribeCount;
        }

        /**
         * Equality and hash use the type only, so indexOf and remove in the outer class find an
         * entry whatever its count.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SubscribeTypeCount that = (SubscribeTypeCount) o;
            return Objects.equals(type, that.type);
        }

        @Override
        public int hashCode() {
            return Objects.hash(type);
        }

        @Override
        public String toString() {
            return "SubscribeTypeCount{" +
                    "type='" + type + '\'' +
                    ", subscribeCount=" + subscribeCount +
                    '}';
        }
    }

    private static SubscribeTypeCount foundTypeCount(List<SubscribeTypeCount> source, String type) {
        if (source == null || source.isEmpty()) {
            return null;
        }
        for (SubscribeTypeCount typeCount : source) {
            // A linear scan that returns the first entry whose type equals the argument, or null
            // when the list is null, empty or has no match.
            if (typeCount.type.equals(type)) {
                return typeCount;
            }
        }
        return null;
    }

    public SubscribeTypeCount findSubscribeType(String type) {
        return foundTypeCount(subscribeTypes, type);
    }

    public String getChannel() {
        return host != null ? host.channel : "";
    }

    public Publisher.Host getHost() {
        return host;
    }

    public List<SubscribeTypeCount> getSubscribeTypes() {
        return subscribeTypes;
    }

    public void setHost(Publisher.Host host) {
        this.host = host;
    }

    public void setSubscribeTypes(List<SubscribeTypeCount> subscribeTypes) {
        this.subscribeTypes = subscribeTypes;
    }

    public void subscribeType(String type) {
        // For example, with [{a,2}], subscribing "a" gives {a,3}, and subscribing "b" appends
        // {b,1}; the list is created first if it is null.
        SubscribeTypeCount subscribeType = foundTypeCount(this.subscribeTypes, type);
        if (subscribeType == null) {
            subscribeType(type, 1);
        } else {
            int index = this.subscribeTypes.indexOf(subscribeType);
            subscribeType.subscribeCount += 1;
            this.subscribeTypes.set(index, subscribeType);
        }
    }

    /**
     * Unlike the one-argument form, this sets the count outright instead of adding to it: an
     * existing entry takes the new count and an unknown type is appended.
     */
    public void subscribeType(String type, int subscribeCount) {
        SubscribeTypeCount subscribeType;
        if (this.subscribeTypes != null) {

            SubscribeTypeCount typeCount = null;
            for (SubscribeTypeCount subscribeTypeCount : this.subscribeTypes) {
                if (type.equals(subscribeTypeCount.type)) {
                    typeCount = subscribeTypeCount;
                    break;
                }
            }

            if (typeCount != null) {
                typeCount.subscribeCount = subscribeCount;
                return;
            } else {
                subscribeType = new SubscribeTypeCount(type, subscribeCount);
                this.subscribeTypes.add(subscribeType);
            }
        } else {
            this.subscribeTypes = new ArrayList<>();
            subscribeType = new SubscribeTypeCount(type, subscribeCount);
            this.subscribeTypes.add(subscribeType);
        }
    }

    public void unSubscribeType(String subscribeType) {
        SubscribeTypeCount typeCount = foundTypeCount(this.subscribeTypes, subscribeType);
        if (typeCount == null) {
            return;
        }
        int index = this.subscribeTypes.indexOf(typeCount);
        // The count is decremented in place, and the entry is removed only when the count lands
        // exactly on 0; for example, {a,1} disappears while {a,2} becomes {a,1}.
        int nowCount = --typeCount.subscribeCount;
        if (nowCount == 0) {
            this.subscribeTypes.remove(typeCount);
        } else {
            this.subscribeTypes.set(index, typeCount);
        }
    }

    /**
     * Unknown types are ignored here, whereas subscribeType(String, int) would append them.
     */
    public void updateSubscribeTypeCount(String subscribeType, int count) {
        SubscribeTypeCount typeCount = foundTypeCount(this.subscribeTypes, subscribeType);
        if (typeCount == null) {
            return;
        }
        typeCount.subscribeCount = count;
    }
}
