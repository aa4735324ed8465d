package com.gensee.entity;

/** Stand-in for the Gensee SDK's RewardResult entity: the project only passes it along. */
public class RewardResult {
}
