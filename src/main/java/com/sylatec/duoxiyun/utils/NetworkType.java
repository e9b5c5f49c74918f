/*
 * Connection classes returned by RequestUtil.getNetworkType to gate outgoing requests.
 */
package com.sylatec.duoxiyun.utils;

public enum NetworkType{
	/**
	 * 没有网络
	 */
    BadNet , 
    /**
     * wifi网络
     */
    WifiNet , 
    /**
     * 2G,3G,4G网络都统一归类为G2G3G4Net
     */
    G2G3G4Net
}
