/*
 * Wires an optional toolbar into the action bar each time a layout resource is set, with the up
 * arrow acting as back.
 */
package com.belvodex.vpn.common.ui;

import androidx.appcompat.widget.Toolbar;

import com.belvodex.master.unblock.proxy.R;

/**
 * A screen whose layout may hold a Toolbar with the id toolbar: it becomes the action bar, shows
 * the title set with setTitle and a back arrow. Without one, setTitle only titles the window.
 */
public class ToolbarCommonActivity extends CommonActivity {

    @Override
    public void setContentView(int layoutResID) {
        // Only this overload is overridden, so a layout set as a View skips the toolbar wiring.
        super.setContentView(layoutResID);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }
}
