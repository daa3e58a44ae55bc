/*
 * Shows the privacy policy layout on a screen with no other behaviour.
 */
package com.norneza.vpn.activity;

import android.os.Bundle;

import com.norneza.vpn.R;

/**
 * The privacy policy.
 */
public class TOSActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tos);
    }
}
