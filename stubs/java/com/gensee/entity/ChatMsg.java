package com.gensee.entity;

/** Stand-in for the Gensee SDK's ChatMsg entity: the project only passes it along. */
public class ChatMsg {
}
