/*
 * Serializable holder of install attribution data: Adjust, AppsFlyer-style and store referrer
 * strings, the build channel, a cost value and UTM campaign details. The constructor seeds two
 * channel fields from BuildChannel. All other state changes only through plain setters with no
 * validation. Some fields start as empty strings and the rest start as null, so readers must
 * handle both forms of a missing value.
 */
package com.bribeza.base.installl.bean;

import bonapartism.BuildChannel;

import java.io.Serializable;

public class InstallInfoBean implements Serializable {

    /**
     * These three referrer fields start as "", so their getters return "" rather than null until a
     * setter stores something else, including null.
     */
    private String mAdjustReferrer = "";
    private String mAdjustFbReferrer = "";
    private String mAfReferrer = "";
    /**
     * mPCnl has no setter, so it keeps the build channel from construction while mCnl can be
     * overwritten. Comparing the two shows whether the channel was changed after the bean was
     * built.
     */
    private String mPCnl;
    private String mCnl;

    public InstallInfoBean() {
        // mCnl is copied from mPCnl rather than read through a second getChannel call, so the two
        // always start identical.
        mPCnl = BuildChannel.INSTANCE.getChannel();
        mCnl = mPCnl;
    }

    public String getAdjustFbReferrer() {
        return mAdjustFbReferrer;
    }

    public String getAdjustReferrer() {
        return mAdjustReferrer;
    }

    public String getAfReferrer() {
        return mAfReferrer;
    }

    public String getCnl() {
        return mCnl;
    }

    public String getCpiCost() {
        return mCpiCost;
    }

    public String getGpReferrerUrl() {
        return mGpReferrerUrl;
    }

    public String getGpReferrerUtmSource() {
        return mGpReferrerUtmSource;
    }

    public String getInfoSource() {
        return mInfoSource;
    }

    public String getPCnl() {
        return mPCnl;
    }

    public String getReferrerUrl() {
        return mReferrerUrl;
    }

    public String getUtmCampaign() {
        return mUtmCampaign;
    }

    public String getUtmCampaignName() {
        return mUtmCampaignName;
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

    public String getUtmCreativeName() {
        return mUtmCreativeName;
    }

    public String getUtmMediaSource() {
        return mUtmMediaSource;
    }

    public String getUtmMedium() {
        return mUtmMedium;
    }

    public String getUtmMediumName() {
        return mUtmMediumName;
    }

    public String getUtmSource() {
        return mUtmSource;
    }

    public void setAdjustFbReferrer(String adjustFbReferrer) {
        mAdjustFbReferrer = adjustFbReferrer;
    }

    public void setAdjustReferrer(String adjustReferrer) {
        mAdjustReferrer = adjustReferrer;
    }

    public void setAfReferrer(String afReferrer) {
        mAfReferrer = afReferrer;
    }

    /**
     * Changes only mCnl. getPCnl still returns the channel captured in the constructor.
     */
    public void setCnl(String cnl) {
        mCnl = cnl;
    }

    public void setCpiCost(String cpiCost) {
        mCpiCost = cpiCost;
    }

    public void setGpReferrerUrl(String gpReferrerUrl) {
        mGpReferrerUrl = gpReferrerUrl;
    }

    public void setGpReferrerUtmSource(String gpReferrerUtmSource) {
        mGpReferrerUtmSource = gpReferrerUtmSource;
    }

    public void setInfoSource(String infoSource) {
        mInfoSource = infoSource;
    }

    public void setReferrerUrl(String referrerUrl) {
        mReferrerUrl = referrerUrl;
    }

    public void setUtmCampaign(String utmCampaign) {
        mUtmCampaign = utmCampaign;
    }

    public void setUtmCampaignName(String utmCampaignName) {
        mUtmCampaignName = utmCampaignName;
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

    public void setUtmCreativeName(String utmCreativeName) {
        mUtmCreativeName = utmCreativeName;
    }

    public void setUtmMediaSource(String utmMediaSource) {
        mUtmMediaSource = utmMediaSource;
    }

    public void setUtmMedium(String utmMedium) {
        mUtmMedium = utmMedium;
    }

    public void setUtmMediumName(String utmMediumName) {
        mUtmMediumName = utmMediumName;
    }

    public void setUtmSource(String utmSource) {
        mUtmSource = utmSource;
    }


    /**
     * Although these fields are declared after the methods, Java runs field initializers before
     * the constructor body no matter where they appear. mGpReferrerUrl is already "" on
     * construction, and the other fields in this group start as null.
     */
    private String mInfoSource;
    private String mCpiCost;
    private String mUtmCampaignName;
    private String mUtmMediaSource;
    private String mUtmCreativeName;
    private String mUtmCreativeId;
    private String mUtmCountry;
    private String mUtmContent;
    /**
     * Starts as "", while mReferrerUrl just below starts as null, so an unset value looks
     * different depending on which getter is called.
     */
    private String mGpReferrerUrl = "";
    private String mReferrerUrl;
    private String mGpReferrerUtmSource;
    private String mUtmMedium;
    private String mUtmMediumName;
    private String mUtmSource;
    private String mUtmCampaign;


}
