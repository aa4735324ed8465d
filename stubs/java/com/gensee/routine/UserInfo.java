package com.gensee.routine;

/** Stand-in for the Gensee SDK's UserInfo entity: the project only passes it along. */
public class UserInfo {
}
