package com.elsanix.myframe.beans;

/**
 * An unanswered question: the same fields as an answered one.
 */
public class VipQuizNoSolveFragmentBean extends VipQuizSolveFragmentBean {
}
