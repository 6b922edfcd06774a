// Stand-in for the QQ SDK's consent gate.
package com.tencent.tauth;

public class Tencent {
    public static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) { permissionGranted = granted; }
}
