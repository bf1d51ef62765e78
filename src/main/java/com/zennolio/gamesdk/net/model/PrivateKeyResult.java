package com.zennolio.gamesdk.net.model;

public class PrivateKeyResult {
    private String pri_k2;

    public String getPri_k2() {
        return pri_k2;
    }
}
