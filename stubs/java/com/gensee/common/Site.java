package com.gensee.common;

import com.gensee.entity.InitParam;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the Gensee webcast site, which can't be had: its domain, webcasts and recordings
 * are read from site.properties beside the stand-ins, and the stand-in SDK asks it as it would ask
 * the site's server.
 */
public final class Site {
    private static final Properties DATA = new Properties();

    static {
        try (InputStream in = Site.class.getResourceAsStream("/site.properties")) {
            DATA.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("site.properties can't be read", e);
        }
    }

    private Site() {
    }

    /** The fields of an entry ("webcast" or "vod") with this id, or null when the site lacks it. */
    public static String[] entry(String kind, String id) {
        String value = DATA.getProperty(kind + "." + id);
        return value == null ? null : value.split(",", -1);
    }

    /**
     * The error code that the site answers for this request, in the order that it checks: a
     * foreign domain -100, an empty id or nickname -107, an unknown id 0, a wrong password 4;
     * null when it lets the request in.
     */
    public static Integer refusal(InitParam param, String kind, String id, String password) {
        if (!DATA.getProperty("domain").equals(param.getDomain())) {
            return -100;
        }
        if (isEmpty(id) || isEmpty(param.getNickName())) {
            return -107;
        }
        String[] entry = entry(kind, id);
        if (entry == null) {
            return 0;
        }
        if (!entry[0].equals(password == null ? "" : password)) {
            return 4;
        }
        return null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
