/*
 * Returns an SLF4J logger named for LogTag only if the SLF4J binder class loads, otherwise null,
 * so callers must handle null.
 */
package app.filter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import logging.LogTag;

/**
 * This is a log related class
 */
public abstract class LoggerProvider {

    public static Logger getLogger() {
        try {
            Class.forName("org.slf4j.impl.StaticLoggerBinder");
            return LoggerFactory.getLogger(LogTag.class);
        } catch (Throwable t) {

        }

        return null;
    }
}
