/*
 * Dispatches a dialog's show event to one of eleven static handlers, selected by an integer kind
 * given at construction. Unlike the other routers, it holds no target object. Each handler
 * receives only the DialogInterface that was shown, so the dialog is the only argument a handler
 * gets.
 */
package com.zaldaVia.features.addmoney.dialog;

import android.content.DialogInterface;

import com.zaldaVia.features.addmoney.view.BottomAddCardsFragment;
import com.zaldaVia.features.addmoney.view.BottomEditAmountFragment;
import com.zaldaVia.features.card.activatephysical.view.EditAddressFragment;
import com.zaldaVia.features.onboarding.view.BottomHelpFragment;
import com.zaldaVia.features.profile.view.BottomEmailEditFragment;
import com.zaldaVia.features.profile.view.BottomImagePickerFragment;
import com.zaldaVia.features.profile.view.BottomNameEditFragment;
import com.zaldaVia.features.transfermoney.view.upi.BottomComplaintListFragment;
import com.zaldaVia.features.transfermoney.view.upi.BottomTrackComplaintFragment;
import com.zaldaVia.features.transfermoney.view.upi.SendMoneyAlertBottomFragment;

public final class DialogShowRouter implements DialogInterface.OnShowListener {
	/**
	 * Kinds 0 to 9 map one-to-one onto the cases below. The value is not checked, so any other
	 * kind, negative or above 9, takes the default branch.
	 */
	public final int kind;

	public DialogShowRouter(int kind) {
		this.kind = kind;
	}

	@Override
	public final void onShow(DialogInterface dialogInterface) {
		switch (this.kind) {
			case 0:
				NetBankingBottomSheetDialogFragment.c(dialogInterface);
				return;
			case 1:
				BottomAddCardsFragment.c(dialogInterface);
				return;
			case 2:
				BottomEditAmountFragment.b(dialogInterface);
				return;
			case 3:
				EditAddressFragment.b(dialogInterface);
				return;
			case 4:
				BottomHelpFragment.a(dialogInterface);
				return;
			case 5:
				BottomEmailEditFragment.c(dialogInterface);
				return;
			case 6:
				BottomImagePickerFragment.c(dialogInterface);
				return;
			case 7:
				BottomNameEditFragment.b(dialogInterface);
				return;
			case 8:
				BottomComplaintListFragment.c(dialogInterface);
				return;
			case 9:
				BottomTrackComplaintFragment.b(dialogInterface);
				return;
			// Example: new DialogShowRouter(10) and new DialogShowRouter(42) both reach
			// SendMoneyAlertBottomFragment.a.
			default:
				SendMoneyAlertBottomFragment.a(dialogInterface);
				return;
		}
	}
}
