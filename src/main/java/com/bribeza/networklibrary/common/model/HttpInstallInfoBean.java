/*
 * Holds a set of string values as plain mutable properties on a BaseRequest that is also
 * Serializable: two channel values, referrer strings, a cost value and utm fields. Every field
 * except mPCnl has a getter and a setter that store and return the value unchanged, with no checks
 * or conversion. Initializers run on construction. Three referrer fields start as empty strings,
 * both channel fields start from ChannelProvider.INSTANCE.getChannel(), and the rest start as null
 * until set.
 */
package com.bribeza.networklibrary.common.model;

import com.bribeza.networklibrary.http.librequest.BaseRequest;

import diverticulosis.ChannelProvider;

import java.io.Serializable;

public class HttpInstallInfoBean extends BaseRequest implements Serializable {
    private String mGpReferrerUrl = "";
    private String mAdjustReferrer = "";
    private String mAfReferrer = "";
    /**
     * Read once per instance at construction, so a later change in what ChannelProvider returns
     * does not reach an existing object.
     */
    private String mPCnl = ChannelProvider.INSTANCE.getChannel();
    /**
     * Field initializers run in declaration order, so mPCnl is already set here and mCnl starts
     * equal to it.
     */
    private String mCnl  = mPCnl;
    /**
     * This and every field below start as null, unlike the three referrer fields above, so readers
     * must allow for null.
     */
    private String mInfoSource;
    private String mReferrerUrl;
    private String mCpiCost;
    private String mUtmSource;
    private String mUtmCampaign;
    private String mUtmMedium;
    private String mUtmContent;
    private String mUtmCountry;
    private String mUtmCampaignName;
    private String mUtmMediumName;
    private String mUtmCreativeId;
    private String mUtmCreativeName;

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

    public String getInfoSource() {
        return mInfoSource;
    }

    /**
     * No setter exists for this value, so it always returns the channel captured at construction.
     */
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

    public String getUtmMedium() {
        return mUtmMedium;
    }

    public String getUtmMediumName() {
        return mUtmMediumName;
    }

    public String getUtmSource() {
        return mUtmSource;
    }

    /**
     * Passing null here replaces the empty-string default with null.
     */
    public void setAdjustReferrer(String adjustReferrer) {
        mAdjustReferrer = adjustReferrer;
    }

    public void setAfReferrer(String afReferrer) {
        mAfReferrer = afReferrer;
    }

    /**
     * Only mCnl changes, so after this call getCnl and getPCnl can return different values.
     */
    public void setCnl(String cnl) {
        mCnl = cnl;
    }

    public void setCpiCost(String cpiCost) {
        mCpiCost = cpiCost;
    }

    /**
     * As with the other referrer setters, null is stored as given.
     */
    public void setGpReferrerUrl(String gpReferrerUrl) {
        mGpReferrerUrl = gpReferrerUrl;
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

    public void setUtmMedium(String utmMedium) {
        mUtmMedium = utmMedium;
    }

    public void setUtmMediumName(String utmMediumName) {
        mUtmMediumName = utmMediumName;
    }

    public void setUtmSource(String utmSource) {
        mUtmSource = utmSource;
    }
}
