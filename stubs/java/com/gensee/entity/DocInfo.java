package com.gensee.entity;

/** Stand-in for the Gensee SDK's DocInfo entity: the project only passes it along. */
public class DocInfo {
}
