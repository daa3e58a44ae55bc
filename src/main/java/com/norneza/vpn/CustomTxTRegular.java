/*
 * Text view that draws its text in the Montserrat Regular font from the app assets; every
 * constructor applies the font right after the superclass setup.
 */
package com.norneza.vpn;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CustomTxTRegular extends AppCompatTextView {

    public CustomTxTRegular(Context context) {
        super(context);
        applyFont();
    }
    public CustomTxTRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }
    public CustomTxTRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }

    private void applyFont() {
        // Skipped in the layout editor preview, where isInEditMode is true, so the asset font is
        // only loaded on a device.
        if(!isInEditMode()){
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Montserrat-Regular.ttf");
        setTypeface(font);
        }
    }

}
