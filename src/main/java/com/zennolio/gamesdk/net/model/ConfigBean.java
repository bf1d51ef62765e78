package com.zennolio.gamesdk.net.model;

public class ConfigBean extends BaseData {
    private String agreement_url;

    public String getAgreement_url() {
        return agreement_url;
    }
}
