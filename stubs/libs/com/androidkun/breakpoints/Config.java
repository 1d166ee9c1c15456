// Stand-in for the breakpoints download library: where downloaded files are written.
package com.androidkun.breakpoints;

public class Config {
    /** The folder DownloadThread writes each FileBean's fileName into; the app sets it before a download starts. */
    public static String downLoadPath;
}
