package com.gensee.entity;

/** Stand-in for the Gensee SDK's QAMsg entity: the project only passes it along. */
public class QAMsg {
}
