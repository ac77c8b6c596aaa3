/*
 * Stand-in for UMeng's share platforms; the share sheet picks the platform, so none is named here.
 */
package com.umeng.socialize.bean;

/**
 * Has no constants, unlike UMeng's enum, which names each share platform.
 */
public enum SHARE_MEDIA {
}
