/*
 * Holds the invite code, the download address and the poster image addresses. Gson fills these
 * private fields by name, so renaming a field stops it from being read from the server's JSON.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * The invite poster as the API server sends it (read with Gson).
 */
public class InvitePosterEntity {
    private String inviteCode;
    private String downloadAddress;
    private List<String> posterList;

    public String getInviteCode() {
        return inviteCode;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public List<String> getPosterList() {
        return posterList;
    }
}
