package com.gensee.entity;

/** Stand-in for the Gensee SDK's LiveInfo entity: the project only passes it along. */
public class LiveInfo {
}
