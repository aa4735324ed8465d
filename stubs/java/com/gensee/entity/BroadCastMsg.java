package com.gensee.entity;

/** Stand-in for the Gensee SDK's BroadCastMsg entity: the project only passes it along. */
public class BroadCastMsg {
}
