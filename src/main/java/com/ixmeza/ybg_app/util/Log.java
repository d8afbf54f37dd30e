/*
 * Routes log calls to one fixed SLF4J logger; the tag arguments are accepted but never used.
 */
package com.ixmeza.ybg_app.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Log {
	private static Logger logger = LoggerFactory.getLogger("hannong");

    public static void e(String tag,String msg) {
    	logger.error(msg);
	}

	/**
	 * Logs the throwable at error level with an empty message; error(Throwable) routes here too.
	 */
	public static void e(String tag, Throwable msg) {
		logger.error("",msg);
	}

    public static final void error(Throwable msg) {
        e("error",msg);
    }

    public static void d(String s, Throwable e) {
		logger.debug("",e);
	}

	public static void i(String s,Throwable e) {
		logger.info("",e);
	}

	public static void w(String s,Throwable e) {
		logger.warn("",e);
	}
}
