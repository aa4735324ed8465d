package com.gensee.entity;

/** Stand-in for the Gensee SDK's VodObject entity: the project only passes it along. */
public class VodObject {
}
