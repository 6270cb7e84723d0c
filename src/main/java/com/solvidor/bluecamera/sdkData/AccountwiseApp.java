package com.solvidor.bluecamera.sdkData;

/** One promoted app of the config's accountwiseApp: the same fields as CrossPlatformDatum. */
public class AccountwiseApp extends CrossPlatformDatum {
}
