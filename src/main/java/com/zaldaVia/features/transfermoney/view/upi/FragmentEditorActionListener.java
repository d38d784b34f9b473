/*
 * Lets one listener type answer keyboard editor actions for two fragments, keeping the fragment as
 * a BaseFragment and casting it per id before delegating.
 */
package com.zaldaVia.features.transfermoney.view.upi;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zaldaVia.common.BaseFragment;

/**
 * Editor action listener shared by several fragments; the id selects the target.
 */
public final class FragmentEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    public final int id;
    public final BaseFragment fragment;

    public FragmentEditorActionListener(BaseFragment baseFragment, int i) {
        this.id = i;
        this.fragment = baseFragment;
    }

    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The handler's boolean is returned unchanged and tells TextView whether the action was
        // consumed; id 0 needs a SendMoneyUpiFragment, any other id a ValidateVpaFragment, or the
        // cast fails.
        switch (this.id) {
            case 0:
                return SendMoneyUpiFragment.onEditorAction((SendMoneyUpiFragment) this.fragment, textView, i, keyEvent);
            default:
                return ValidateVpaFragment.onMobileEditorAction((ValidateVpaFragment) this.fragment, textView, i, keyEvent);
        }
    }
}
