/*
 * Carries version-check fields in a public nested VersionInfo that callers read and write
 * directly; versionInfo is null until assigned.
 */
package com.tellaza.speektotext.bean;

public class Detection {

    public VersionInfo versionInfo;

    public static class VersionInfo {
        public String vcode;
        public String qqs;
        public int cif;
        public String wxs;
        public String vintroduce;
    }
}
