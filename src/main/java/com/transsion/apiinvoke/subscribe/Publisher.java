/*
 * Identifies an event source by a Host (channel plus API name) and a matcher string, and decides
 * whether a registration matches a given publisher. Host converts to and from a "channel#apiName"
 * text form. Both classes define value equality over their fields, so they can be compared and
 * used as hash keys. The create overloads build publishers, with the matcher defaulting to
 * MATCH_ALL.
 */
package com.transsion.apiinvoke.subscribe;

import java.io.Serializable;
import java.util.Objects;

public class Publisher implements Serializable {

    private static final long serialVersionUID = 7235351391595038877L;
    public static final String MATCH_ALL = "*";

    public static final String COMMON_CHANNEL = "CommonChannel";
    public static final String DEFAULT_SERVICE = "SubscribeService";

    /**
     * Shared host for the common subscribe service; its toString gives
     * "CommonChannel#SubscribeService".
     */
    public static Host DEFAULT = new Host(COMMON_CHANNEL, DEFAULT_SERVICE);
    public static final String PROCESS_KILL = "process-kill";

    public static class Host implements Serializable {
        private static final long serialVersionUID = 5183711151852810011L;
        public String channel;
        public String apiName;

        /**
         * Parses the "channel#apiName" form produced by toString, ignoring any text after a second
         * '#'. Parse failures are printed and swallowed: a route without a usable second part
         * leaves apiName null, and a null route leaves both fields null.
         */
        public Host(String route) {
            try {
                String[] s = route.split("#");
                this.channel = s[0];
                this.apiName = s[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public Host(String channelName, String apiName) {
            this.channel = channelName;
            this.apiName = apiName;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Host host = (Host) o;
            return Objects.equals(channel, host.channel) && Objects.equals(apiName, host.apiName);
        }

        @Override
        public int hashCode() {
            return Objects.hash(channel, apiName);
        }

        @Override
        public String toString() {
            return this.channel + "#" + this.apiName;
        }
    }

    public Host host;
    public String matcher;

    /**
     * Reads through host, which every create overload sets.
     */
    public String getChannel() {
        return host.channel;
    }

    public String getHost() {
        return host.toString();
    }

    public String getMatcher() {
        return matcher;
    }

    public static Publisher create(Host host, String matcher) {
        return create(host.channel, host.apiName, matcher);
    }

    public static Publisher create(String channelName, String apiName) {
        return create(channelName, apiName, MATCH_ALL);
    }

    @SuppressWarnings("WeakerAccess")
    public static Publisher create(String channelName, String apiName, String matcher) {
        Publisher publisher = new Publisher();
        publisher.host = new Host(channelName, apiName);
        publisher.matcher = matcher;
        return publisher;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Publisher publisher = (Publisher) o;
        return Objects.equals(host, publisher.host) && Objects.equals(matcher, publisher.matcher);
    }

    @Override
    public int hashCode() {
        return Objects.hash(host, matcher);
    }

    @Override
    public String toString() {
        return "Publisher{" +
                "channel='" + host.channel + '\'' +
                ", apiName='" + host.apiName + '\'' +
                ", label='" + matcher + '\'' +
                '}';
    }

    /**
     * The target plays the role of the registration. If its matcher is MATCH_ALL, only the hosts
     * are compared, so a wildcard target matches whatever this matcher is; otherwise host and
     * matcher must both be equal. The check is one-sided: MATCH_ALL on this side does not match a
     * target with a specific matcher.
     */
    public boolean match(Publisher target) {
        if (target == null) {
            return false;
        }
        if (MATCH_ALL.equals(target.matcher)) {
            // 注册时未指定具体字段
            return target.host.equals(this.host);
        } else {
            return target.equals(this);
        }
    }

}
