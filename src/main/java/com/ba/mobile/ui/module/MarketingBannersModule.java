/*
 * Displays the active promotional sale from ConfigCache as a banner with a title, an image and an
 * optional call-to-action button. The constructor inflates the layout and caches the three child
 * views. bindPromotion then reads the sale, fills the views and wires the clicks, or hides the
 * whole module when there is no sale or binding fails. Taps on the image or button go to
 * openPromoLink, which stores the sale URL on UrlEnum.PROMO_LINK and opens the in-app web screen.
 */
package com.ba.mobile.ui.module;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.web.ui.MobileWebActivity;
import com.ba.mobile.connect.xml.sub.Sale;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.UrlEnum;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyDynamicSizedTextView;
import com.ba.mobile.ui.MyImageView;

import org.apache.commons.lang3.StringUtils;

import unnamed.CachedImageLoader;
import unnamed.ConfigCache;
import unnamed.ContextExtensionsKt;
import unnamed.ErrorLogger;
import unnamed.InputValidator;
import unnamed.LayoutIds3;
import unnamed.StringResourceIds;
import unnamed.StringUtils2;
import unnamed.ViewIds;
import unnamed.WebPageType;

public class MarketingBannersModule extends LinearLayout {
    public MyImageView          imageView;
    public MyDynamicSizedTextView titleView;
    public MyButton             ctaButton;
    /**
     * Sale bound by the last bindPromotion; loadImage and openPromoLink read it, so they rely on
     * bindPromotion having set it non-null.
     */
    public Sale                 sale;
    public Context              context;
    /**
     * Always this view itself; bindPromotion hides the module through it.
     */
    public MarketingBannersModule module;

    public MarketingBannersModule(Context context, AttributeSet attrs){
        super(context, attrs);
        try {
            final LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (mInflater != null) {
                mInflater.inflate(LayoutIds3.module_marketing_banner, this);
            }
            this.context = context;
            this.module = this;
            // Child views are looked up once here; if inflation failed above they stay null, and
            // bindPromotion's catch then hides the module.
            titleView = (MyDynamicSizedTextView) this.findViewById(ViewIds.promoTitle);
            imageView = (MyImageView) this.findViewById(ViewIds.promoImage);
            ctaButton = (MyButton) this.findViewById(ViewIds.promoURLLink);
        }catch(Exception e){
            ErrorLogger.logException(e);
        }
    }

    /**
     * Shows the active sale's banner again, or hides the module when there is none.
     */
    public void refresh() {
        // Made visible before binding so a banner hidden earlier can reappear; bindPromotion hides
        // it again when there is no active sale.
        setVisibility(View.VISIBLE);
        bindPromotion();
    }

    /**
     * The banner holds nothing between screens: the home refresh that follows a resume rebinds it.
     */
    public void onResume() {
    }

    /**
     * Nothing to release on pause either, matching onResume.
     */
    public void onPause() {
    }

    public void bindPromotion(){
        try {
            sale = ConfigCache.getActiveSale();
            if (sale == null) {
                this.module.setVisibility(View.GONE);
            } else {
                // The title is held to one line with a dynamic size based on 14f; a null or empty
                // description falls back to the generic promotions title.
                titleView.setLines(1);
                titleView.setDynamicTextSize(context, 14f);
                if(!StringUtils2.isNullOrEmpty(sale.getDescription())){
                    titleView.setText(sale.getDescription());
                } else {
                    titleView.setText(getContext().getString(StringResourceIds.ttl_mod_promotions));
                }

                String ctaTitle = sale.getCallToActionTitle();
                // The button appears only with a non-blank label and a valid URL, so a sale
                // without a usable link shows no button.
                if (!StringUtils.isBlank(ctaTitle) && InputValidator.isValidUrl(sale.getURL())) {
                    ctaButton.setText(ctaTitle);
                    ctaButton.setOnClickListener(v -> openPromoLink());
                    ctaButton.setVisibility(View.VISIBLE);
                } else {
                    ctaButton.setVisibility(View.GONE);
                }

                loadImage();
                // The image stays clickable even when the button is hidden; openPromoLink
                // re-checks the URL, so a tap on a sale with an invalid URL does nothing.
                imageView.setOnClickListener(v -> openPromoLink());
            }
        }catch(Exception e){
            ErrorLogger.logException(e);
            // Any failure while binding, including a null child view or the activity lookup in
            // loadImage, leaves the banner hidden instead of half filled.
            this.module.setVisibility(View.GONE);
        }
    }

    /**
     * findActivityOrThrow throws unless the context resolves to a MyActivity (either home). Inside
     * bindPromotion, that hides the banner.
     */
    public final void loadImage(){
        CachedImageLoader.getInstance().loadImageInto(sale.getImageUrl(), ContextExtensionsKt.findActivityOrThrow(context, MyActivity.class), imageView);
    }

    public final void openPromoLink(){
            // The intent carries only the page type id and a from-home flag, not the URL; the URL
            // is written to the shared PROMO_LINK enum constant just before the activity starts,
            // replacing any earlier value.
            if (InputValidator.isValidUrl(sale.getURL())) {
                Intent i = new Intent(getContext(), MobileWebActivity.class);
                UrlEnum.PROMO_LINK.setUrl(sale.getURL());
                i.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, WebPageType.PROMO_LINK.getId());
                i.putExtra(IntentExtraEnum.PROMO_FROM_HOME.key, true);
                getContext().startActivity(i);
            }
    }
}
