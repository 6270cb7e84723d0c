package com.solvidor.bluecamera.sdkData;

/** One promoted app of the config's allHotlink: the same fields as CrossPlatformDatum. */
public class AllHotlink extends CrossPlatformDatum {
}
