package com.ixtelin.forwhatsapp;

/**
 * One "more apps" entry of the exit screen: its name, its image address (stored URL-encoded) and
 * the address that a tap opens.
 */
public class Localad {

    private String adName;
    private String adImage;
    private String adUrl;

    public Localad(String adName, String adImage, String adUrl) {
        this.adName = adName;
        this.adImage = adImage;
        this.adUrl = adUrl;
    }

    public String getAdName() {
        return adName;
    }

    public String getAdImage() {
        return adImage;
    }

    public String getAdUrl() {
        return adUrl;
    }
}
