package com.gensee.entity;

/** Stand-in for the Gensee SDK's PayInfo entity: the project only passes it along. */
public class PayInfo {
}
