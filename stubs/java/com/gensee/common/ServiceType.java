package com.gensee.common;

/** Stand-in for the Gensee SDK's service type: the project joins webcasts only. */
public enum ServiceType {
    WEBCAST
}
