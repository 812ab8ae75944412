/*
 * Serializable holder of attribution strings: a channel value and a set of UTM campaign, content,
 * country, creative, medium and source fields. Each accessor only reads or writes its own field,
 * with no validation, so null and empty values pass through unchanged.
 */
package com.bribeza.base.installl.bean;

import bonapartism.BuildChannel;

import java.io.Serializable;

public class ForTelsavioInstallInfoBean implements Serializable {

    private String mCnl;
    private String mUtmCampaign;
    private String mUtmContent;
    private String mUtmCountry;
    private String mUtmCreativeId;
    private String mUtmMedium;
    private String mUtmSource;

    /**
     * These four fields have accessors whose names keep the field's m prefix
     * (getmUtmCampaignNamem, setmUtmCampaignNamem and so on), unlike the getUtm... and setUtm...
     * accessors above. Code that finds accessors by name must use these exact forms.
     */
    private String mUtmCampaignNamem;
    private String mUtmCreativeName;
    private String mUtmMediumName;

    private String mUtmMediumSource;

    /**
     * Only mCnl gets a starting value, from BuildChannel.INSTANCE.getChannel(); every other field is null
     * until its setter is called.
     */
    public ForTelsavioInstallInfoBean() {
        mCnl = BuildChannel.INSTANCE.getChannel();
    }

    public String getCnl() {
        return mCnl;
    }

    public String getUtmCampaign() {
        return mUtmCampaign;
    }

    public String getUtmContent() {
        return mUtmContent;
    }

    public String getUtmCountry() {
        return mUtmCountry;
    }

    public String getUtmCreativeId() {
        return mUtmCreativeId;
    }

    public String getUtmMedium() {
        return mUtmMedium;
    }

    public String getUtmSource() {
        return mUtmSource;
    }

    /**
     * Returns null until setmUtmCampaignNamem has been called, because the constructor sets only
     * mCnl.
     */
    public String getmUtmCampaignNamem() {
        return mUtmCampaignNamem;
    }

    public String getmUtmCreativeName() {
        return mUtmCreativeName;
    }

    public String getmUtmMediumName() {
        return mUtmMediumName;
    }

    public String getmUtmMediumSource() {
        return mUtmMediumSource;
    }

    /**
     * Replaces the channel value taken from BuildChannel in the constructor. A null argument is
     * stored as given.
     */
    public void setCnl(String cnl) {
        mCnl = cnl;
    }

    public void setUtmCampaign(String utmCampaign) {
        mUtmCampaign = utmCampaign;
    }

    public void setUtmContent(String utmContent) {
        mUtmContent = utmContent;
    }

    public void setUtmCountry(String utmCountry) {
        mUtmCountry = utmCountry;
    }

    public void setUtmCreativeId(String utmCreativeId) {
        mUtmCreativeId = utmCreativeId;
    }

    public void setUtmMedium(String utmMedium) {
        mUtmMedium = utmMedium;
    }

    public void setUtmSource(String utmSource) {
        mUtmSource = utmSource;
    }

    public void setmUtmCampaignNamem(String mUtmCampaignNamem) {
        this.mUtmCampaignNamem = mUtmCampaignNamem;
    }

    public void setmUtmCreativeName(String mUtmCreativeName) {
        this.mUtmCreativeName = mUtmCreativeName;
    }

    public void setmUtmMediumName(String mUtmMediumName) {
        this.mUtmMediumName = mUtmMediumName;
    }

    public void setmUtmMediumSource(String mUtmMediumSource) {
        this.mUtmMediumSource = mUtmMediumSource;
    }
}
