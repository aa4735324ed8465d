package com.gensee.entity;

/** Stand-in for the Gensee SDK's PingEntity entity: the project only passes it along. */
public class PingEntity {
}
