package com.elsanix.myframe.beans;

/**
 * Reply of messageDetails: only its arrival is used, no field is read.
 */
public class MessageAnswerBean {
}
