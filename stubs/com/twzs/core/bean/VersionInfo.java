// Replacement for the com.twzs.core library, written for this project from the app's calls.
package com.twzs.core.bean;

/** 新版本信息（应用只用到这个类型） */
public class VersionInfo {
}
