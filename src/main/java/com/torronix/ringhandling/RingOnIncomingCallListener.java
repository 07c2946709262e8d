/*
 * Receiver callbacks; RingOnIncomingCall invokes only callStart and callEnded.
 */
package com.torronix.ringhandling;

public interface RingOnIncomingCallListener
{
    public void callStart();
    public void callEnded();
    public void successfullyFindNumber();
    public void successfullyFindMsgContent();
}
