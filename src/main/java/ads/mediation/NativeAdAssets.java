/*
 * Abstract holder for one native ad's assets: final setters store text, images, icon, rating,
 * price, store and flags, and the matching final getters return them unchanged. Subclasses must
 * implement trackView. They may override the non-final hooks (untrackView, handleClick, destroy,
 * hasVideoContent, getAdChoicesView, the two video timing getters and getMediaContentAspectRatio),
 * whose base versions do nothing or return zero, null or false.
 */
package ads.mediation;

import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.Map;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;

public abstract class NativeAdAssets {
    private String advertiser;
    private String headline;
    private NativeAd.Image icon;
    private List images;
    private String body;
    private String callToAction;
    private View adChoicesView;
    private View mediaView;
    /**
     * Boxed so that null can mean no rating was set, which is distinct from a rating of 0.0.
     */
    private Double starRating;
    private String store;
    private String price;
    private VideoController mediaController;
    private Object trackingObject;
    private boolean overrideImpressionRecording;
    private boolean overrideClickHandling;
    private float mediaContentAspectRatio;
    private boolean hasVideoContent;
    /**
     * Created with the object and never replaced by this class, so getExtras never returns null
     * and callers put values straight into this one shared bundle.
     */
    private Bundle extras = new Bundle();

    public final void setHeadline(String headline) {
        this.headline = headline;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getImages.
     */
    public final void setImages(List images) {
        this.images = images;
    }

    public final void setIcon(NativeAd.Image icon) {
        this.icon = icon;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public final void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public final String getHeadline() {
        return this.headline;
    }

    public final List getImages() {
        return this.images;
    }

    public final NativeAd.Image getIcon() {
        return this.icon;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getCallToAction() {
        return this.callToAction;
    }

    public final String getAdvertiser() {
        return this.advertiser;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final void setStarRating(Double starRating) {
        this.starRating = starRating;
    }

    public final void setStore(String store) {
        this.store = store;
    }

    public final String getPrice() {
        return this.price;
    }

    public final Double getStarRating() {
        return this.starRating;
    }

    public final String getStore() {
        return this.store;
    }

    public final void setMediaController(VideoController mediaController) {
        this.mediaController = mediaController;
    }



    /**
     * Overridable; the base answer comes from a private flag that starts false.
     */
    public boolean hasVideoContent() {
        return this.hasVideoContent;
    }

    /**
     * Both override flags start false and are plain stored values; nothing in this class acts on
     * either one.
     */
    public final void setOverrideImpressionRecording(final boolean overrideImpressionRecording) {
        this.overrideImpressionRecording = overrideImpressionRecording;
    }

    public final boolean isOverrideImpressionRecording() {
        return this.overrideImpressionRecording;
    }

    public final Bundle getExtras() {
        return this.extras;
    }

    public final Object getTrackingObject() {
        return this.trackingObject;
    }

    public final void setTrackingObject(final Object obj) {
        this.trackingObject = obj;
    }

    public View getAdChoicesView() {
        return this.adChoicesView;
    }



    /**
     * Both video timing getters return 0 here, so a subclass must override them to report any real
     * timing.
     */
    public float getVideoDuration() {
        return 0.0f;
    }

    public float getVideoCurrentTime() {
        return 0.0f;
    }

    public float getMediaContentAspectRatio() {
        return this.mediaContentAspectRatio;
    }

    public final View getMediaView() {
        return this.mediaView;
    }

    /**
     * The only abstract member, so every concrete subclass must define how it attaches to the ad
     * view, given the clickable and non-clickable asset maps.
     */
    public abstract void trackView(View view, Map clickableAssets, Map nonClickableAssets);

    /**
     * The untrackView, handleClick and destroy defaults do nothing, so overriding them is
     * optional.
     */
    public void untrackView(View adView) {}

    public final boolean isOverrideClickHandling() {
        return this.overrideClickHandling;
    }

    public final void setOverrideClickHandling(boolean overrideClickHandling) {
        this.overrideClickHandling = overrideClickHandling;
    }

    public void handleClick(View view) {}

    public void destroy() {}

    public final VideoController getMediaController() {
        return this.mediaController;
    }
}
