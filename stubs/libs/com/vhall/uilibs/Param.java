// Stand-in for the Vhall UI kit: the broadcast and watch settings the app fills in.
package com.vhall.uilibs;

public class Param {
    public String broId;
    public String broToken;
    public String watchId;
    public String key;
    public String userVhallId;
    public String userCustomId;
    public String userName;
    public String userAvatar;
    public int pixel_type;
    public int videoBitrate;
    public int videoFrameRate;
    public int bufferSecond;
}
