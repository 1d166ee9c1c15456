// Stand-in for the Hyphenate chat SDK: chat options; nothing reads them here.
package com.hyphenate.chat;

public class EMOptions {

    public void setMipushConfig(String appId, String appKey) {
    }

    public void setAcceptInvitationAlways(boolean acceptInvitationAlways) {
    }
}
