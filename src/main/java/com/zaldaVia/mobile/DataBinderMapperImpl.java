/*
 * Maps this module's 148 data-bound layouts to their binding classes and answers the data binding
 * library's lookups by layout id, tag string and binding-variable id. INTERNAL_LAYOUT_ID_LOOKUP
 * turns an R.layout id into a local number from 1 to 148. getDataBinder sorts that number into one
 * of three helper methods by blocks of 50, and each helper checks the root view's tag before it
 * constructs the matching BindingImpl. InnerLayoutIdLookup runs the other way, from a tag string
 * to an R.layout id, and InnerBrLookup turns ids 0 to 20 into variable names. All tables are
 * filled in static initializers and only read afterwards.
 */
package com.zaldaVia.mobile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.databinding.ActivityAddMoneyBindingImpl;
import com.zaldaVia.mobile.databinding.ActivityDofSelfieCameraBindingImpl;
import com.zaldaVia.mobile.databinding.ActivityEditProfileBindingImpl;
import com.zaldaVia.mobile.databinding.ActivityEpharmacyBindingImpl;
import com.zaldaVia.mobile.databinding.ActivityLanguageSelectorBindingImpl;
import com.zaldaVia.mobile.databinding.ActivityReferralBindingImpl;
import com.zaldaVia.mobile.databinding.ActivityRewardsBindingImpl;
import com.zaldaVia.mobile.databinding.ActivityTransferAmountToBankBindingImpl;
import com.zaldaVia.mobile.databinding.ActivityTransferToBankListBindingImpl;
import com.zaldaVia.mobile.databinding.ActivityWalletNavigationBindingImpl;
import com.zaldaVia.mobile.databinding.BenificiaryDetailsBindingImpl;
import com.zaldaVia.mobile.databinding.BottomSheetEditAmountBindingImpl;
import com.zaldaVia.mobile.databinding.CommonHeaderBindingImpl;
import com.zaldaVia.mobile.databinding.ComplaintRaiseSuccessDialogBindingImpl;
import com.zaldaVia.mobile.databinding.ContactListViewBindingImpl;
import com.zaldaVia.mobile.databinding.CustomAlertDialogBindingImpl;
import com.zaldaVia.mobile.databinding.DialogDofReadMoreBindingImpl;
import com.zaldaVia.mobile.databinding.DialogDofWebviewBindingImpl;
import com.zaldaVia.mobile.databinding.DialogGenerateUpiBindingImpl;
import com.zaldaVia.mobile.databinding.DialogTransferMoneyRetryBindingImpl;
import com.zaldaVia.mobile.databinding.DialogTransferMoneySuccessBindingImpl;
import com.zaldaVia.mobile.databinding.DialogUpiDeclineBindingImpl;
import com.zaldaVia.mobile.databinding.DialogVideoViewBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentAccessCodeBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentAddMoneyBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentAuthorizeRequestBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentBlockVpaBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentBottomAddCardUpiBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentBottomComplaintListBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentBottomEditAmountBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentBottomEditEmailBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentBottomEditNameBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentBottomHelpBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentBottomImagePickerBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentBottomLocationBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentBottomNetBankingBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentBottomTrackComplaintBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentContactListBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentContactsBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentCreateComplaintBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentCreateValidateMpinBottomSheetBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentCreditLimitInfoBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentRaltevoDostEarningsBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentRaltevoDostReferralBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentDialogBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentDialogBlockedUserBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentDialogProgressBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentDynamicOfferBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentEnterMobileNumberBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentGeneralWalletBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentGroupListNewBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentInsufficientAmountBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentKycBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentLoginBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentManageUpiIdBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentNewRechargeBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentNotificationBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentOverlayBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentPermissionDialogBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentRazorPayBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentRechargeBillBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentRechargeBottomsheetBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentRechargePlainsBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentRequestSuccessDialogBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentRewardsBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentSaveGroupDialogBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentScratchCardBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentSelectCardLoadingBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentSendMoneyBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentSendMoneyBottomSheetBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentSendMoneyOtpBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentSendMoneyStatusBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentSendRequestMoneyBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentSuccessfulMultipleRecipientRequestDialogBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentSuccessfulSendMoneyLayoutBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentSupportBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentTransferAmountBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentTransferMoneyBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentTransferMoneyNewBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentTransferSuccessBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentTransferToBankProcessingFeesBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentTransferToBankStatusBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentUpiMpinBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentUpiSendMoneyBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentUpiVerifyOptBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentVerificationEmailOtpBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentVerifyOtpBindingImpl;
import com.zaldaVia.mobile.databinding.FragmentVerifyPanDetailsBindingImpl;
import com.zaldaVia.mobile.databinding.GroupItemNewBindingImpl;
import com.zaldaVia.mobile.databinding.GroupMemberItemBindingImpl;
import com.zaldaVia.mobile.databinding.IncRechargeListBindingImpl;
import com.zaldaVia.mobile.databinding.IncRechargeNumberDetailsBindingImpl;
import com.zaldaVia.mobile.databinding.IncRechargePlainDetailsBindingImpl;
import com.zaldaVia.mobile.databinding.IncTrnsferMoneyHeaderBindingImpl;
import com.zaldaVia.mobile.databinding.ItemAddMoneyHeaderBindingImpl;
import com.zaldaVia.mobile.databinding.ItemAllBanksBindingImpl;
import com.zaldaVia.mobile.databinding.ItemAuthorizeRequestBindingImpl;
import com.zaldaVia.mobile.databinding.ItemBottomKeyboardBindingImpl;
import com.zaldaVia.mobile.databinding.ItemComplaintListBindingImpl;
import com.zaldaVia.mobile.databinding.ItemContactLayoutBindingImpl;
import com.zaldaVia.mobile.databinding.ItemContactListLayoutBindingImpl;
import com.zaldaVia.mobile.databinding.ItemContactPermissionBindingImpl;
import com.zaldaVia.mobile.databinding.ItemCorporateWalletBindingImpl;
import com.zaldaVia.mobile.databinding.ItemCreditAndDebitCardsListBindingImpl;
import com.zaldaVia.mobile.databinding.ItemRaltevoCashBindingImpl;
import com.zaldaVia.mobile.databinding.ItemRaltevoDostEarningHistoryBindingImpl;
import com.zaldaVia.mobile.databinding.ItemRaltevoDostReferralViewBindingImpl;
import com.zaldaVia.mobile.databinding.ItemDynamicOfferBindingImpl;
import com.zaldaVia.mobile.databinding.ItemKycBenefitsBindingImpl;
import com.zaldaVia.mobile.databinding.ItemNotificationNewBindingImpl;
import com.zaldaVia.mobile.databinding.ItemOneFreedomBenefitsLoaderBindingImpl;
import com.zaldaVia.mobile.databinding.ItemPaginationFooterLoadingBindingImpl;
import com.zaldaVia.mobile.databinding.ItemRechargeAndBillBindingImpl;
import com.zaldaVia.mobile.databinding.ItemRechargeAndBillHeaderBindingImpl;
import com.zaldaVia.mobile.databinding.ItemRechargeFieldInfoBindingImpl;
import com.zaldaVia.mobile.databinding.ItemRechargeProviderBindingImpl;
import com.zaldaVia.mobile.databinding.ItemRechargeShimmerBindingImpl;
import com.zaldaVia.mobile.databinding.ItemRewardsGameBindingImpl;
import com.zaldaVia.mobile.databinding.ItemRewardsPromoOfferBindingImpl;
import com.zaldaVia.mobile.databinding.ItemRewardsTransactionStatementBindingImpl;
import com.zaldaVia.mobile.databinding.ItemSendRequestMoneyHeaderBindingImpl;
import com.zaldaVia.mobile.databinding.ItemStatementButtonBindingImpl;
import com.zaldaVia.mobile.databinding.ItemStatementChangeEmailBindingImpl;
import com.zaldaVia.mobile.databinding.ItemStatementEmailEnterBindingImpl;
import com.zaldaVia.mobile.databinding.ItemStatementFooterBindingImpl;
import com.zaldaVia.mobile.databinding.ItemSupportBindingImpl;
import com.zaldaVia.mobile.databinding.ItemTopBanksBindingImpl;
import com.zaldaVia.mobile.databinding.ItemTransferPaymentTypeBindingImpl;
import com.zaldaVia.mobile.databinding.ItemUiAppsBindingImpl;
import com.zaldaVia.mobile.databinding.ItemUpiRecentTxnsBindingImpl;
import com.zaldaVia.mobile.databinding.ItemVpaBlockUserBindingImpl;
import com.zaldaVia.mobile.databinding.ItemWalletDofBindingImpl;
import com.zaldaVia.mobile.databinding.LanguageItemLayoutBindingImpl;
import com.zaldaVia.mobile.databinding.LayoutAuthRequestShimmerBindingImpl;
import com.zaldaVia.mobile.databinding.LayoutStaticOfferBindingImpl;
import com.zaldaVia.mobile.databinding.LoaderTopBenefitsBindingImpl;
import com.zaldaVia.mobile.databinding.MultipleRecipientsItemBindingImpl;
import com.zaldaVia.mobile.databinding.MyCardOrderStatusLayoutBindingImpl;
import com.zaldaVia.mobile.databinding.MyCardSwitchLayoutBindingImpl;
import com.zaldaVia.mobile.databinding.MyCardWalletLayoutBindingImpl;
import com.zaldaVia.mobile.databinding.MyViewCardContentBindingImpl;
import com.zaldaVia.mobile.databinding.RecentPayeeItemBindingImpl;
import com.zaldaVia.mobile.databinding.SendMoneyGroupItemBindingImpl;
import com.zaldaVia.mobile.databinding.ViewCategoryRangeFilterBindingImpl;
import com.zaldaVia.mobile.databinding.ViewCreateUpiMpinBindingImpl;
import com.zaldaVia.mobile.databinding.ViewHeaderBindingImpl;
import com.zaldaVia.mobile.databinding.ViewHeaderUnblockBindingImpl;
import com.zaldaVia.mobile.databinding.ViewUpiSendOtpBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper so the library can ask it for bindings by layout id. It holds no
 * instance fields, so every instance answers the same way from the static tables. A new instance
 * costs only the object itself, because the tables belong to the class and are built once when it
 * is first loaded. Three numbering systems meet here: R.layout ids as keys, local numbers from 1
 * to 148 as values and switch labels, and tag strings as keys of InnerLayoutIdLookup and as the
 * strings the helper cases accept.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
     * hold. getDataBinder reads 0 as "not a layout of this mapper", so no real entry may use it.
     * The numbers run without gaps up to 148, in the same order as the puts in the static block
     * and the cases of the three helpers. That order is what makes the block split by 50 line up
     * with the helper boundaries.
     */
    private static final int LAYOUT_ACTIVITYADDMONEY = 1;

    /**
     * Each constant is used in exactly two places: as the value of one put in the static block and
     * as the case label in one helper method. A switch label must be a compile-time constant, and
     * a static final int with a literal initializer is one. Changing a number without keeping both
     * places in step routes the layout to the wrong helper, or to none.
     */
    private static final int LAYOUT_ACTIVITYDOFSELFIECAMERA = 2;

    private static final int LAYOUT_ACTIVITYEDITPROFILE = 3;

    private static final int LAYOUT_ACTIVITYEPHARMACY = 4;

    private static final int LAYOUT_ACTIVITYLANGUAGESELECTOR = 5;

    private static final int LAYOUT_ACTIVITYREFERRAL = 6;

    private static final int LAYOUT_ACTIVITYREWARDS = 7;

    private static final int LAYOUT_ACTIVITYTRANSFERAMOUNTTOBANK = 8;

    private static final int LAYOUT_ACTIVITYTRANSFERTOBANKLIST = 9;

    private static final int LAYOUT_ACTIVITYWALLETNAVIGATION = 10;

    /**
     * The spelling of this constant, of R.layout.benificiary_details and of the tag
     * layout/benificiary_details_0 must stay identical across the lookup table, the helper case
     * and InnerLayoutIdLookup. The tag test uses String.equals, so even a one-letter difference
     * between the case string and the real tag makes the case throw instead of building the
     * binding.
     */
    private static final int LAYOUT_BENIFICIARYDETAILS = 11;

    private static final int LAYOUT_BOTTOMSHEETEDITAMOUNT = 12;

    private static final int LAYOUT_COMMONHEADER = 13;

    private static final int LAYOUT_COMPLAINTRAISESUCCESSDIALOG = 14;

    private static final int LAYOUT_CONTACTLISTVIEW = 15;

    private static final int LAYOUT_CUSTOMALERTDIALOG = 16;

    private static final int LAYOUT_DIALOGDOFREADMORE = 17;

    private static final int LAYOUT_DIALOGDOFWEBVIEW = 18;

    private static final int LAYOUT_DIALOGGENERATEUPI = 19;

    private static final int LAYOUT_DIALOGTRANSFERMONEYRETRY = 20;

    private static final int LAYOUT_DIALOGTRANSFERMONEYSUCCESS = 21;

    private static final int LAYOUT_DIALOGUPIDECLINE = 22;

    private static final int LAYOUT_DIALOGVIDEOVIEW = 23;

    /**
     * Number 24 is still in the first block, since (24 - 1) / 50 = 0. Every constant from 1
     * through 50 must have its case in internalGetViewDataBinding0, because that is the only
     * helper getDataBinder calls for those numbers.
     */
    private static final int LAYOUT_FRAGMENTACCESSCODE = 24;

    private static final int LAYOUT_FRAGMENTADDMONEY = 25;

    private static final int LAYOUT_FRAGMENTAUTHORIZEREQUEST = 26;

    private static final int LAYOUT_FRAGMENTBLOCKVPA = 27;

    private static final int LAYOUT_FRAGMENTBOTTOMADDCARDUPI = 28;

    private static final int LAYOUT_FRAGMENTBOTTOMCOMPLAINTLIST = 29;

    private static final int LAYOUT_FRAGMENTBOTTOMEDITAMOUNT = 30;

    private static final int LAYOUT_FRAGMENTBOTTOMEDITEMAIL = 31;

    private static final int LAYOUT_FRAGMENTBOTTOMEDITNAME = 32;

    private static final int LAYOUT_FRAGMENTBOTTOMHELP = 33;

    private static final int LAYOUT_FRAGMENTBOTTOMIMAGEPICKER = 34;

    private static final int LAYOUT_FRAGMENTBOTTOMLOCATION = 35;

    private static final int LAYOUT_FRAGMENTBOTTOMNETBANKING = 36;

    private static final int LAYOUT_FRAGMENTBOTTOMTRACKCOMPLAINT = 37;

    private static final int LAYOUT_FRAGMENTCONTACTLIST = 38;

    private static final int LAYOUT_FRAGMENTCONTACTS = 39;

    private static final int LAYOUT_FRAGMENTCREATECOMPLAINT = 40;

    private static final int LAYOUT_FRAGMENTCREATEVALIDATEMPINBOTTOMSHEET = 41;

    private static final int LAYOUT_FRAGMENTCREDITLIMITINFO = 42;

    /**
     * Paired with R.layout.fragment_raltevo_dost_earnings in the static block and with the tag
     * layout/fragment_raltevo_dost_earnings_0 in internalGetViewDataBinding0. At run time only the
     * number 43 matters. The name is just the key that ties the put and the case together, so it
     * must read the same in both places.
     */
    private static final int LAYOUT_FRAGMENTDHANIDOSTEARNINGS = 43;

    /**
     * Paired the same way with fragment_raltevo_dost_referral, as number 44. (44 - 1) / 50 = 0, so
     * this case also lives in the first helper.
     */
    private static final int LAYOUT_FRAGMENTDHANIDOSTREFERRAL = 44;

    private static final int LAYOUT_FRAGMENTDIALOG = 45;

    private static final int LAYOUT_FRAGMENTDIALOGBLOCKEDUSER = 46;

    private static final int LAYOUT_FRAGMENTDIALOGPROGRESS = 47;

    private static final int LAYOUT_FRAGMENTDYNAMICOFFER = 48;

    private static final int LAYOUT_FRAGMENTENTERMOBILENUMBER = 49;

    /**
     * 50 is the last number handled by internalGetViewDataBinding0. (50 - 1) / 50 = 0, while 51
     * gives (51 - 1) / 50 = 1. Inserting a layout anywhere before this point shifts every later
     * number by one. The constant that was 50 then becomes 51, and its case has to move to the
     * second helper or that layout falls through to null.
     */
    private static final int LAYOUT_FRAGMENTGENERALWALLET = 50;

    /**
     * 51 is the first number routed to internalGetViewDataBinding1. That helper holds the cases
     * for 51 through 100.
     */
    private static final int LAYOUT_FRAGMENTGROUPLISTNEW = 51;

    private static final int LAYOUT_FRAGMENTINSUFFICIENTAMOUNT = 52;

    private static final int LAYOUT_FRAGMENTKYC = 53;

    private static final int LAYOUT_FRAGMENTLOGIN = 54;

    private static final int LAYOUT_FRAGMENTMANAGEUPIID = 55;

    private static final int LAYOUT_FRAGMENTNEWRECHARGE = 56;

    private static final int LAYOUT_FRAGMENTNOTIFICATION = 57;

    private static final int LAYOUT_FRAGMENTOVERLAY = 58;

    private static final int LAYOUT_FRAGMENTPERMISSIONDIALOG = 59;

    private static final int LAYOUT_FRAGMENTRAZORPAY = 60;

    private static final int LAYOUT_FRAGMENTRECHARGEBILL = 61;

    private static final int LAYOUT_FRAGMENTRECHARGEBOTTOMSHEET = 62;

    private static final int LAYOUT_FRAGMENTRECHARGEPLAINS = 63;

    private static final int LAYOUT_FRAGMENTREQUESTSUCCESSDIALOG = 64;

    private static final int LAYOUT_FRAGMENTREWARDS = 65;

    private static final int LAYOUT_FRAGMENTSAVEGROUPDIALOG = 66;

    private static final int LAYOUT_FRAGMENTSCRATCHCARD = 67;

    private static final int LAYOUT_FRAGMENTSELECTCARDLOADING = 68;

    private static final int LAYOUT_FRAGMENTSENDMONEY = 69;

    private static final int LAYOUT_FRAGMENTSENDMONEYBOTTOMSHEET = 70;

    private static final int LAYOUT_FRAGMENTSENDMONEYOTP = 71;

    private static final int LAYOUT_FRAGMENTSENDMONEYSTATUS = 72;

    private static final int LAYOUT_FRAGMENTSENDREQUESTMONEY = 73;

    private static final int LAYOUT_FRAGMENTSUCCESSFULMULTIPLERECIPIENTREQUESTDIALOG = 74;

    private static final int LAYOUT_FRAGMENTSUCCESSFULSENDMONEYLAYOUT = 75;

    private static final int LAYOUT_FRAGMENTSUPPORT = 76;

    private static final int LAYOUT_FRAGMENTTRANSFERAMOUNT = 77;

    private static final int LAYOUT_FRAGMENTTRANSFERMONEY = 78;

    private static final int LAYOUT_FRAGMENTTRANSFERMONEYNEW = 79;

    private static final int LAYOUT_FRAGMENTTRANSFERSUCCESS = 80;

    private static final int LAYOUT_FRAGMENTTRANSFERTOBANKPROCESSINGFEES = 81;

    private static final int LAYOUT_FRAGMENTTRANSFERTOBANKSTATUS = 82;

    private static final int LAYOUT_FRAGMENTUPIMPIN = 83;

    private static final int LAYOUT_FRAGMENTUPISENDMONEY = 84;

    private static final int LAYOUT_FRAGMENTUPIVERIFYOPT = 85;

    private static final int LAYOUT_FRAGMENTVERIFICATIONEMAILOTP = 86;

    private static final int LAYOUT_FRAGMENTVERIFYOTP = 87;

    private static final int LAYOUT_FRAGMENTVERIFYPANDETAILS = 88;

    private static final int LAYOUT_GROUPITEMNEW = 89;

    private static final int LAYOUT_GROUPMEMBERITEM = 90;

    private static final int LAYOUT_INCRECHARGELIST = 91;

    private static final int LAYOUT_INCRECHARGENUMBERDETAILS = 92;

    private static final int LAYOUT_INCRECHARGEPLAINDETAILS = 93;

    /**
     * The spelling inc_trnsfer must match in the constant, in R.layout.inc_trnsfer_money_header,
     * in the case string layout/inc_trnsfer_money_header_0 and in the key of InnerLayoutIdLookup.
     * An exact string comparison decides whether the binding is built.
     */
    private static final int LAYOUT_INCTRNSFERMONEYHEADER = 94;

    private static final int LAYOUT_ITEMADDMONEYHEADER = 95;

    private static final int LAYOUT_ITEMALLBANKS = 96;

    private static final int LAYOUT_ITEMAUTHORIZEREQUEST = 97;

    private static final int LAYOUT_ITEMBOTTOMKEYBOARD = 98;

    private static final int LAYOUT_ITEMCOMPLAINTLIST = 99;

    /**
     * 100 is the last number of the second block, since (100 - 1) / 50 = 1. 101 already gives 100
     * / 50 = 2.
     */
    private static final int LAYOUT_ITEMCONTACTLAYOUT = 100;

    /**
     * 101 is the first number routed to internalGetViewDataBinding2. That helper covers 101
     * through 148, so its block holds 48 layouts, not 50.
     */
    private static final int LAYOUT_ITEMCONTACTLISTLAYOUT = 101;

    private static final int LAYOUT_ITEMCONTACTPERMISSION = 102;

    private static final int LAYOUT_ITEMCORPORATEWALLET = 103;

    private static final int LAYOUT_ITEMCREDITANDDEBITCARDSLIST = 104;

    /**
     * Paired with R.layout.item_raltevo_cash and the tag layout/item_raltevo_cash_0 in the third
     * helper, as number 105. (105 - 1) / 50 = 2.
     */
    private static final int LAYOUT_ITEMDHANICASH = 105;

    /**
     * Paired with item_raltevo_dost_earning_history as number 106, which is also in the third
     * block.
     */
    private static final int LAYOUT_ITEMDHANIDOSTEARNINGHISTORY = 106;

    /**
     * Paired with item_raltevo_dost_referral_view as number 107, which is also in the third block.
     */
    private static final int LAYOUT_ITEMDHANIDOSTREFERRALVIEW = 107;

    private static final int LAYOUT_ITEMDYNAMICOFFER = 108;

    private static final int LAYOUT_ITEMKYCBENEFITS = 109;

    private static final int LAYOUT_ITEMNOTIFICATIONNEW = 110;

    private static final int LAYOUT_ITEMONEFREEDOMBENEFITSLOADER = 111;

    private static final int LAYOUT_ITEMPAGINATIONFOOTERLOADING = 112;

    private static final int LAYOUT_ITEMRECHARGEANDBILL = 113;

    private static final int LAYOUT_ITEMRECHARGEANDBILLHEADER = 114;

    private static final int LAYOUT_ITEMRECHARGEFIELDINFO = 115;

    private static final int LAYOUT_ITEMRECHARGEPROVIDER = 116;

    private static final int LAYOUT_ITEMRECHARGESHIMMER = 117;

    private static final int LAYOUT_ITEMREWARDSGAME = 118;

    private static final int LAYOUT_ITEMREWARDSPROMOOFFER = 119;

    private static final int LAYOUT_ITEMREWARDSTRANSACTIONSTATEMENT = 120;

    private static final int LAYOUT_ITEMSENDREQUESTMONEYHEADER = 121;

    private static final int LAYOUT_ITEMSTATEMENTBUTTON = 122;

    private static final int LAYOUT_ITEMSTATEMENTCHANGEEMAIL = 123;

    private static final int LAYOUT_ITEMSTATEMENTEMAILENTER = 124;

    private static final int LAYOUT_ITEMSTATEMENTFOOTER = 125;

    private static final int LAYOUT_ITEMSUPPORT = 126;

    private static final int LAYOUT_ITEMTOPBANKS = 127;

    private static final int LAYOUT_ITEMTRANSFERPAYMENTTYPE = 128;

    private static final int LAYOUT_ITEMUIAPPS = 129;

    private static final int LAYOUT_ITEMUPIRECENTTXNS = 130;

    private static final int LAYOUT_ITEMVPABLOCKUSER = 131;

    private static final int LAYOUT_ITEMWALLETDOF = 132;

    private static final int LAYOUT_LANGUAGEITEMLAYOUT = 133;

    private static final int LAYOUT_LAYOUTAUTHREQUESTSHIMMER = 134;

    private static final int LAYOUT_LAYOUTSTATICOFFER = 135;

    private static final int LAYOUT_LOADERTOPBENEFITS = 136;

    private static final int LAYOUT_MULTIPLERECIPIENTSITEM = 137;

    private static final int LAYOUT_MYCARDORDERSTATUSLAYOUT = 138;

    private static final int LAYOUT_MYCARDSWITCHLAYOUT = 139;

    private static final int LAYOUT_MYCARDWALLETLAYOUT = 140;

    private static final int LAYOUT_MYVIEWCARDCONTENT = 141;

    private static final int LAYOUT_RECENTPAYEEITEM = 142;

    private static final int LAYOUT_SENDMONEYGROUPITEM = 143;

    private static final int LAYOUT_VIEWCATEGORYRANGEFILTER = 144;

    private static final int LAYOUT_VIEWCREATEUPIMPIN = 145;

    private static final int LAYOUT_VIEWHEADER = 146;

    private static final int LAYOUT_VIEWHEADERUNBLOCK = 147;

    /**
     * 148 is the highest local number. It equals the sizes passed to INTERNAL_LAYOUT_ID_LOOKUP and
     * InnerLayoutIdLookup, and (148 - 1) / 50 = 2 keeps it in the third helper. Numbers 149 and
     * 150 would still give 2, but a number of 151 or more gives methodIndex 3. The switch in
     * getDataBinder has no case for 3, so such a layout would get null.
     */
    private static final int LAYOUT_VIEWUPISENDOTP = 148;

    /**
     * Maps R.layout ids, which are large resource integers, to the dense numbers 1 to 148.
     * SparseIntArray keeps its keys sorted, finds them by binary search and returns 0 for any id
     * that is not put in the static block below. The capacity of 148 matches the 148 puts, so
     * filling the array needs no regrowth. The array is only read after class initialization, and
     * getDataBinder uses its answer both to reject foreign layouts and to choose a helper.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(148);

    static {
        // Each put pairs one R.layout id with its local number. The order of puts does not affect
        // lookups, because SparseIntArray sorts its keys. A layout left out here makes
        // getDataBinder return null for it, even if a case for its number exists in a helper. If
        // the same R.layout id were put twice, the later put would replace the earlier value.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_money, LAYOUT_ACTIVITYADDMONEY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dof_selfie_camera, LAYOUT_ACTIVITYDOFSELFIECAMERA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_epharmacy, LAYOUT_ACTIVITYEPHARMACY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language_selector, LAYOUT_ACTIVITYLANGUAGESELECTOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_referral, LAYOUT_ACTIVITYREFERRAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rewards, LAYOUT_ACTIVITYREWARDS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transfer_amount_to_bank, LAYOUT_ACTIVITYTRANSFERAMOUNTTOBANK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transfer_to_bank_list, LAYOUT_ACTIVITYTRANSFERTOBANKLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_navigation, LAYOUT_ACTIVITYWALLETNAVIGATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.benificiary_details, LAYOUT_BENIFICIARYDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_edit_amount, LAYOUT_BOTTOMSHEETEDITAMOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_header, LAYOUT_COMMONHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.complaint_raise_success_dialog, LAYOUT_COMPLAINTRAISESUCCESSDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_list_view, LAYOUT_CONTACTLISTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_alert_dialog, LAYOUT_CUSTOMALERTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_dof_read_more, LAYOUT_DIALOGDOFREADMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_dof_webview, LAYOUT_DIALOGDOFWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_generate_upi, LAYOUT_DIALOGGENERATEUPI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_transfer_money_retry, LAYOUT_DIALOGTRANSFERMONEYRETRY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_transfer_money_success, LAYOUT_DIALOGTRANSFERMONEYSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_upi_decline, LAYOUT_DIALOGUPIDECLINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_view, LAYOUT_DIALOGVIDEOVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_access_code, LAYOUT_FRAGMENTACCESSCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_money, LAYOUT_FRAGMENTADDMONEY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_authorize_request, LAYOUT_FRAGMENTAUTHORIZEREQUEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_block_vpa, LAYOUT_FRAGMENTBLOCKVPA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_add_card_upi, LAYOUT_FRAGMENTBOTTOMADDCARDUPI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_complaint_list, LAYOUT_FRAGMENTBOTTOMCOMPLAINTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_edit_amount, LAYOUT_FRAGMENTBOTTOMEDITAMOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_edit_email, LAYOUT_FRAGMENTBOTTOMEDITEMAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_edit_name, LAYOUT_FRAGMENTBOTTOMEDITNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_help, LAYOUT_FRAGMENTBOTTOMHELP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_image_picker, LAYOUT_FRAGMENTBOTTOMIMAGEPICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_location, LAYOUT_FRAGMENTBOTTOMLOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_net_banking, LAYOUT_FRAGMENTBOTTOMNETBANKING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_track_complaint, LAYOUT_FRAGMENTBOTTOMTRACKCOMPLAINT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_list, LAYOUT_FRAGMENTCONTACTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contacts, LAYOUT_FRAGMENTCONTACTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_complaint, LAYOUT_FRAGMENTCREATECOMPLAINT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_validate_mpin_bottom_sheet, LAYOUT_FRAGMENTCREATEVALIDATEMPINBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_limit_info, LAYOUT_FRAGMENTCREDITLIMITINFO);
        // The id of fragment_raltevo_dost_earnings maps to 43, the value of
        // LAYOUT_FRAGMENTDHANIDOSTEARNINGS. The next put maps fragment_raltevo_dost_referral to 44
        // in the same way.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_raltevo_dost_earnings, LAYOUT_FRAGMENTDHANIDOSTEARNINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_raltevo_dost_referral, LAYOUT_FRAGMENTDHANIDOSTREFERRAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog, LAYOUT_FRAGMENTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_blocked_user, LAYOUT_FRAGMENTDIALOGBLOCKEDUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_progress, LAYOUT_FRAGMENTDIALOGPROGRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_offer, LAYOUT_FRAGMENTDYNAMICOFFER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_mobile_number, LAYOUT_FRAGMENTENTERMOBILENUMBER);
        // fragment_general_wallet maps to 50, the last entry that reaches the first helper.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_general_wallet, LAYOUT_FRAGMENTGENERALWALLET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_list_new, LAYOUT_FRAGMENTGROUPLISTNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_insufficient_amount, LAYOUT_FRAGMENTINSUFFICIENTAMOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kyc, LAYOUT_FRAGMENTKYC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_upi_id, LAYOUT_FRAGMENTMANAGEUPIID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_recharge, LAYOUT_FRAGMENTNEWRECHARGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_overlay, LAYOUT_FRAGMENTOVERLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission_dialog, LAYOUT_FRAGMENTPERMISSIONDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_razor_pay, LAYOUT_FRAGMENTRAZORPAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recharge_bill, LAYOUT_FRAGMENTRECHARGEBILL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recharge_bottomsheet, LAYOUT_FRAGMENTRECHARGEBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recharge_plains, LAYOUT_FRAGMENTRECHARGEPLAINS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_request_success_dialog, LAYOUT_FRAGMENTREQUESTSUCCESSDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rewards, LAYOUT_FRAGMENTREWARDS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_save_group_dialog, LAYOUT_FRAGMENTSAVEGROUPDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scratch_card, LAYOUT_FRAGMENTSCRATCHCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_card_loading, LAYOUT_FRAGMENTSELECTCARDLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_money, LAYOUT_FRAGMENTSENDMONEY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_money_bottom_sheet, LAYOUT_FRAGMENTSENDMONEYBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_money_otp, LAYOUT_FRAGMENTSENDMONEYOTP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_money_status, LAYOUT_FRAGMENTSENDMONEYSTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_request_money, LAYOUT_FRAGMENTSENDREQUESTMONEY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_successful_multiple_recipient_request_dialog, LAYOUT_FRAGMENTSUCCESSFULMULTIPLERECIPIENTREQUESTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_successful_send_money_layout, LAYOUT_FRAGMENTSUCCESSFULSENDMONEYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support, LAYOUT_FRAGMENTSUPPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transfer_amount, LAYOUT_FRAGMENTTRANSFERAMOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transfer_money, LAYOUT_FRAGMENTTRANSFERMONEY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transfer_money_new, LAYOUT_FRAGMENTTRANSFERMONEYNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transfer_success, LAYOUT_FRAGMENTTRANSFERSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transfer_to_bank_processing_fees, LAYOUT_FRAGMENTTRANSFERTOBANKPROCESSINGFEES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transfer_to_bank_status, LAYOUT_FRAGMENTTRANSFERTOBANKSTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upi_mpin, LAYOUT_FRAGMENTUPIMPIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upi_send_money, LAYOUT_FRAGMENTUPISENDMONEY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upi_verify_opt, LAYOUT_FRAGMENTUPIVERIFYOPT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verification_email_otp, LAYOUT_FRAGMENTVERIFICATIONEMAILOTP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_otp, LAYOUT_FRAGMENTVERIFYOTP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_pan_details, LAYOUT_FRAGMENTVERIFYPANDETAILS);
        // group_item_new maps to 89, so its case sits in internalGetViewDataBinding1, since (89 -
        // 1) / 50 = 1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_item_new, LAYOUT_GROUPITEMNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_member_item, LAYOUT_GROUPMEMBERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_recharge_list, LAYOUT_INCRECHARGELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_recharge_number_details, LAYOUT_INCRECHARGENUMBERDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_recharge_plain_details, LAYOUT_INCRECHARGEPLAINDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_trnsfer_money_header, LAYOUT_INCTRNSFERMONEYHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_money_header, LAYOUT_ITEMADDMONEYHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_all_banks, LAYOUT_ITEMALLBANKS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_authorize_request, LAYOUT_ITEMAUTHORIZEREQUEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_keyboard, LAYOUT_ITEMBOTTOMKEYBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_complaint_list, LAYOUT_ITEMCOMPLAINTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_layout, LAYOUT_ITEMCONTACTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_list_layout, LAYOUT_ITEMCONTACTLISTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_permission, LAYOUT_ITEMCONTACTPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_corporate_wallet, LAYOUT_ITEMCORPORATEWALLET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_credit_and_debit_cards_list, LAYOUT_ITEMCREDITANDDEBITCARDSLIST);
        // item_raltevo_cash maps to 105 through LAYOUT_ITEMDHANICASH. The two puts after it map
        // 106 and 107 through the other DHANIDOST constants.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_raltevo_cash, LAYOUT_ITEMDHANICASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_raltevo_dost_earning_history, LAYOUT_ITEMDHANIDOSTEARNINGHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_raltevo_dost_referral_view, LAYOUT_ITEMDHANIDOSTREFERRALVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic_offer, LAYOUT_ITEMDYNAMICOFFER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_kyc_benefits, LAYOUT_ITEMKYCBENEFITS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification_new, LAYOUT_ITEMNOTIFICATIONNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_one_freedom_benefits_loader, LAYOUT_ITEMONEFREEDOMBENEFITSLOADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pagination_footer_loading, LAYOUT_ITEMPAGINATIONFOOTERLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_and_bill, LAYOUT_ITEMRECHARGEANDBILL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_and_bill_header, LAYOUT_ITEMRECHARGEANDBILLHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_field_info, LAYOUT_ITEMRECHARGEFIELDINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_provider, LAYOUT_ITEMRECHARGEPROVIDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_shimmer, LAYOUT_ITEMRECHARGESHIMMER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rewards_game, LAYOUT_ITEMREWARDSGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rewards_promo_offer, LAYOUT_ITEMREWARDSPROMOOFFER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rewards_transaction_statement, LAYOUT_ITEMREWARDSTRANSACTIONSTATEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_send_request_money_header, LAYOUT_ITEMSENDREQUESTMONEYHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_statement_button, LAYOUT_ITEMSTATEMENTBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_statement_change_email, LAYOUT_ITEMSTATEMENTCHANGEEMAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_statement_email_enter, LAYOUT_ITEMSTATEMENTEMAILENTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_statement_footer, LAYOUT_ITEMSTATEMENTFOOTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_support, LAYOUT_ITEMSUPPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_top_banks, LAYOUT_ITEMTOPBANKS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transfer_payment_type, LAYOUT_ITEMTRANSFERPAYMENTTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ui_apps, LAYOUT_ITEMUIAPPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_upi_recent_txns, LAYOUT_ITEMUPIRECENTTXNS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vpa_block_user, LAYOUT_ITEMVPABLOCKUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wallet_dof, LAYOUT_ITEMWALLETDOF);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.language_item_layout, LAYOUT_LANGUAGEITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_auth_request_shimmer, LAYOUT_LAYOUTAUTHREQUESTSHIMMER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_static_offer, LAYOUT_LAYOUTSTATICOFFER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loader_top_benefits, LAYOUT_LOADERTOPBENEFITS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multiple_recipients_item, LAYOUT_MULTIPLERECIPIENTSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_card_order_status_layout, LAYOUT_MYCARDORDERSTATUSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_card_switch_layout, LAYOUT_MYCARDSWITCHLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_card_wallet_layout, LAYOUT_MYCARDWALLETLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_view_card_content, LAYOUT_MYVIEWCARDCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recent_payee_item, LAYOUT_RECENTPAYEEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.send_money_group_item, LAYOUT_SENDMONEYGROUPITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_category_range_filter, LAYOUT_VIEWCATEGORYRANGEFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_create_upi_mpin, LAYOUT_VIEWCREATEUPIMPIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_header, LAYOUT_VIEWHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_header_unblock, LAYOUT_VIEWHEADERUNBLOCK);
        // The last put, view_upi_send_otp to 148, completes the table. After this block the array
        // holds 148 keys, and any other layout id reads back as 0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_upi_send_otp, LAYOUT_VIEWUPISENDOTP);
    }

    /**
     * Returns the other mappers the library consults for layouts and binding ids that are not in
     * this class's tables: the base adapters mapper from androidx.databinding.library and a second
     * DataBinderMapperImpl from a kyc package. Each call builds a new ArrayList holding new mapper
     * instances, so callers may keep or change the returned list without affecting later calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two adds that follow. The mappers appear in the list in
        // the order they are added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new in.torvenor.sdk.kyc.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a view inflated from layoutId with a single root. The layout id is
     * first turned into a local number through INTERNAL_LAYOUT_ID_LOOKUP, then the tag is checked,
     * a block is chosen and a helper's switch is run. The method returns null when layoutId is not
     * in this table. It throws RuntimeException when the layout is known but the view has no tag,
     * and a helper throws IllegalArgumentException when the tag is present but is not that
     * layout's expected string.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unknown id, so 0 here means the layout is not one of
        // these 148. That is the case, for example, for a layout handled by a mapper from
        // collectDependencies.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // The > 0 test treats 0 as "not mine". Every real entry is between 1 and 148, so the test
        // never rejects a layout that is in the table.
        if(localizedLayoutId > 0) {
            // The root view's tag is read once and passed down, so the chosen helper can compare
            // it with the single string its case expects. Each of those strings has the form
            // layout/<layout name>_0.
            final Object tag = view.getTag();
            // A known layout with a null tag throws here, before any block is chosen. The helpers
            // therefore never receive a null tag from this method.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // layouts are handled in blocks of 50 per method
            int methodIndex = (localizedLayoutId - 1) / 50;
            // Worked values: local number 1 gives (1 - 1) / 50 = 0, 50 gives 0, 51 gives 1, 100
            // gives 1, 101 gives 2 and 148 gives 2. Integer division truncates toward zero, and
            // the number is at least 1 at this point, so the index is never negative and never
            // above 2 for this table.
            switch(methodIndex) {
                // Numbers 1 to 50, from activity_add_money to fragment_general_wallet.
                case 0: {
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                }
                // Numbers 51 to 100, from fragment_group_list_new to item_contact_layout.
                case 1: {
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                }
                // Numbers 101 to 148, from item_contact_list_layout to view_upi_send_otp.
                case 2: {
                    return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached when the layout is not in the table. It would also be reached for a methodIndex
        // with no case, which cannot happen while the numbers stop at 148. A null result tells the
        // caller that this mapper has no binding for the layout.
        return null;
    }

    /**
     * Handles local numbers 1 to 50. Each case accepts exactly one tag string and builds the
     * matching binding class from the component and the view. Any other tag, including a tag
     * object that is not a String, makes equals return false, and the case throws
     * IllegalArgumentException naming the layout and the received tag. Numbers outside 1 to 50
     * match no case and fall to the null return at the end.
     */
    private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
        int localizedLayoutId, Object tag) {
        // Every case either returns or throws, so no case can fall through into the next one, even
        // though none has a break.
        switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYADDMONEY: {
                    // Example: activity_add_money has local number 1, and a view tagged
                    // layout/activity_add_money_0 yields an ActivityAddMoneyBindingImpl. A tag
                    // that differs in any character, even only in its trailing suffix, reaches the
                    // throw below instead. The literal is the receiver of equals, so a null tag
                    // would simply compare false rather than throw NullPointerException.
                    if ("layout/activity_add_money_0".equals(tag)) {
                        return new ActivityAddMoneyBindingImpl(component, view);
                    }
                    // The message appends the tag with string concatenation, which calls the tag's
                    // toString. A tag that is not a String therefore appears as its object text.
                    // The message format is the same in all three helpers.
                    throw new IllegalArgumentException("The tag for activity_add_money is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYDOFSELFIECAMERA: {
                    if ("layout/activity_dof_selfie_camera_0".equals(tag)) {
                        return new ActivityDofSelfieCameraBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_dof_selfie_camera is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYEDITPROFILE: {
                    if ("layout/activity_edit_profile_0".equals(tag)) {
                        return new ActivityEditProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYEPHARMACY: {
                    if ("layout/activity_epharmacy_0".equals(tag)) {
                        return new ActivityEpharmacyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_epharmacy is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLANGUAGESELECTOR: {
                    if ("layout/activity_language_selector_0".equals(tag)) {
                        return new ActivityLanguageSelectorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_language_selector is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYREFERRAL: {
                    if ("layout/activity_referral_0".equals(tag)) {
                        return new ActivityReferralBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_referral is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYREWARDS: {
                    if ("layout/activity_rewards_0".equals(tag)) {
                        return new ActivityRewardsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_rewards is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTRANSFERAMOUNTTOBANK: {
                    if ("layout/activity_transfer_amount_to_bank_0".equals(tag)) {
                        return new ActivityTransferAmountToBankBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_transfer_amount_to_bank is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTRANSFERTOBANKLIST: {
                    if ("layout/activity_transfer_to_bank_list_0".equals(tag)) {
                        return new ActivityTransferToBankListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_transfer_to_bank_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYWALLETNAVIGATION: {
                    if ("layout/activity_wallet_navigation_0".equals(tag)) {
                        return new ActivityWalletNavigationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_wallet_navigation is invalid. Received: " + tag);
                }
                // Local number 11. (11 - 1) / 50 = 0 brings it to this helper, and it accepts only
                // the exact string layout/benificiary_details_0.
                case  LAYOUT_BENIFICIARYDETAILS: {
                    if ("layout/benificiary_details_0".equals(tag)) {
                        return new BenificiaryDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for benificiary_details is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETEDITAMOUNT: {
                    if ("layout/bottom_sheet_edit_amount_0".equals(tag)) {
                        return new BottomSheetEditAmountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_edit_amount is invalid. Received: " + tag);
                }
                case  LAYOUT_COMMONHEADER: {
                    if ("layout/common_header_0".equals(tag)) {
                        return new CommonHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for common_header is invalid. Received: " + tag);
                }
                case  LAYOUT_COMPLAINTRAISESUCCESSDIALOG: {
                    if ("layout/complaint_raise_success_dialog_0".equals(tag)) {
                        return new ComplaintRaiseSuccessDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for complaint_raise_success_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTACTLISTVIEW: {
                    if ("layout/contact_list_view_0".equals(tag)) {
                        return new ContactListViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for contact_list_view is invalid. Received: " + tag);
                }
                case  LAYOUT_CUSTOMALERTDIALOG: {
                    if ("layout/custom_alert_dialog_0".equals(tag)) {
                        return new CustomAlertDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_alert_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGDOFREADMORE: {
                    if ("layout/dialog_dof_read_more_0".equals(tag)) {
                        return new DialogDofReadMoreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_dof_read_more is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGDOFWEBVIEW: {
                    if ("layout/dialog_dof_webview_0".equals(tag)) {
                        return new DialogDofWebviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_dof_webview is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGGENERATEUPI: {
                    if ("layout/dialog_generate_upi_0".equals(tag)) {
                        return new DialogGenerateUpiBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_generate_upi is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGTRANSFERMONEYRETRY: {
                    if ("layout/dialog_transfer_money_retry_0".equals(tag)) {
                        return new DialogTransferMoneyRetryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_transfer_money_retry is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGTRANSFERMONEYSUCCESS: {
                    if ("layout/dialog_transfer_money_success_0".equals(tag)) {
                        return new DialogTransferMoneySuccessBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_transfer_money_success is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGUPIDECLINE: {
                    if ("layout/dialog_upi_decline_0".equals(tag)) {
                        return new DialogUpiDeclineBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_upi_decline is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGVIDEOVIEW: {
                    if ("layout/dialog_video_view_0".equals(tag)) {
                        return new DialogVideoViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_video_view is invalid. Received: " + tag);
                }
                // Local number 24, the first fragment layout in the table. It still falls in block
                // 0.
                case  LAYOUT_FRAGMENTACCESSCODE: {
                    if ("layout/fragment_access_code_0".equals(tag)) {
                        return new FragmentAccessCodeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_access_code is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTADDMONEY: {
                    if ("layout/fragment_add_money_0".equals(tag)) {
                        return new FragmentAddMoneyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_add_money is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAUTHORIZEREQUEST: {
                    if ("layout/fragment_authorize_request_0".equals(tag)) {
                        return new FragmentAuthorizeRequestBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_authorize_request is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTBLOCKVPA: {
                    if ("layout/fragment_block_vpa_0".equals(tag)) {
                        return new FragmentBlockVpaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_block_vpa is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTBOTTOMADDCARDUPI: {
                    if ("layout/fragment_bottom_add_card_upi_0".equals(tag)) {
                        return new FragmentBottomAddCardUpiBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bottom_add_card_upi is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTBOTTOMCOMPLAINTLIST: {
                    if ("layout/fragment_bottom_complaint_list_0".equals(tag)) {
                        return new FragmentBottomComplaintListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bottom_complaint_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTBOTTOMEDITAMOUNT: {
                    if ("layout/fragment_bottom_edit_amount_0".equals(tag)) {
                        return new FragmentBottomEditAmountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bottom_edit_amount is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTBOTTOMEDITEMAIL: {
                    if ("layout/fragment_bottom_edit_email_0".equals(tag)) {
                        return new FragmentBottomEditEmailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bottom_edit_email is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTBOTTOMEDITNAME: {
                    if ("layout/fragment_bottom_edit_name_0".equals(tag)) {
                        return new FragmentBottomEditNameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bottom_edit_name is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTBOTTOMHELP: {
                    if ("layout/fragment_bottom_help_0".equals(tag)) {
                        return new FragmentBottomHelpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bottom_help is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTBOTTOMIMAGEPICKER: {
                    if ("layout/fragment_bottom_image_picker_0".equals(tag)) {
                        return new FragmentBottomImagePickerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bottom_image_picker is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTBOTTOMLOCATION: {
                    if ("layout/fragment_bottom_location_0".equals(tag)) {
                        return new FragmentBottomLocationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bottom_location is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTBOTTOMNETBANKING: {
                    if ("layout/fragment_bottom_net_banking_0".equals(tag)) {
                        return new FragmentBottomNetBankingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bottom_net_banking is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTBOTTOMTRACKCOMPLAINT: {
                    if ("layout/fragment_bottom_track_complaint_0".equals(tag)) {
                        return new FragmentBottomTrackComplaintBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bottom_track_complaint is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCONTACTLIST: {
                    if ("layout/fragment_contact_list_0".equals(tag)) {
                        return new FragmentContactListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contact_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCONTACTS: {
                    if ("layout/fragment_contacts_0".equals(tag)) {
                        return new FragmentContactsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contacts is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCREATECOMPLAINT: {
                    if ("layout/fragment_create_complaint_0".equals(tag)) {
                        return new FragmentCreateComplaintBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_complaint is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCREATEVALIDATEMPINBOTTOMSHEET: {
                    if ("layout/fragment_create_validate_mpin_bottom_sheet_0".equals(tag)) {
                        return new FragmentCreateValidateMpinBottomSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_validate_mpin_bottom_sheet is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCREDITLIMITINFO: {
                    if ("layout/fragment_credit_limit_info_0".equals(tag)) {
                        return new FragmentCreditLimitInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_credit_limit_info is invalid. Received: " + tag);
                }
                // Local number 43, matched through LAYOUT_FRAGMENTDHANIDOSTEARNINGS. It accepts
                // the tag layout/fragment_raltevo_dost_earnings_0 and builds
                // FragmentRaltevoDostEarningsBindingImpl.
                case  LAYOUT_FRAGMENTDHANIDOSTEARNINGS: {
                    if ("layout/fragment_raltevo_dost_earnings_0".equals(tag)) {
                        return new FragmentRaltevoDostEarningsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_raltevo_dost_earnings is invalid. Received: " + tag);
                }
                // Local number 44, matched through LAYOUT_FRAGMENTDHANIDOSTREFERRAL. It accepts
                // the tag layout/fragment_raltevo_dost_referral_0.
                case  LAYOUT_FRAGMENTDHANIDOSTREFERRAL: {
                    if ("layout/fragment_raltevo_dost_referral_0".equals(tag)) {
                        return new FragmentRaltevoDostReferralBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_raltevo_dost_referral is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDIALOG: {
                    if ("layout/fragment_dialog_0".equals(tag)) {
                        return new FragmentDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDIALOGBLOCKEDUSER: {
                    if ("layout/fragment_dialog_blocked_user_0".equals(tag)) {
                        return new FragmentDialogBlockedUserBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dialog_blocked_user is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDIALOGPROGRESS: {
                    if ("layout/fragment_dialog_progress_0".equals(tag)) {
                        return new FragmentDialogProgressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dialog_progress is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDYNAMICOFFER: {
                    if ("layout/fragment_dynamic_offer_0".equals(tag)) {
                        return new FragmentDynamicOfferBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dynamic_offer is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTENTERMOBILENUMBER: {
                    if ("layout/fragment_enter_mobile_number_0".equals(tag)) {
                        return new FragmentEnterMobileNumberBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_enter_mobile_number is invalid. Received: " + tag);
                }
                // Local number 50, the highest this helper handles. Number 51 would go to the
                // second helper instead.
                case  LAYOUT_FRAGMENTGENERALWALLET: {
                    if ("layout/fragment_general_wallet_0".equals(tag)) {
                        return new FragmentGeneralWalletBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_general_wallet is invalid. Received: " + tag);
                }
        }
        // Reached only for numbers this helper does not list. getDataBinder sends only 1 to 50
        // here, so for those calls every path returns a binding or throws.
        return null;
    }

    /**
     * Handles local numbers 51 to 100 with the same pattern as the first helper: an exact tag
     * match builds the binding, and a mismatch throws IllegalArgumentException. The parameters are
     * the same four values getDataBinder passes to each helper, and the tag is already known not
     * to be null.
     */
    private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
        int localizedLayoutId, Object tag) {
        // Labels 51 through 100 appear here exactly once each. A number whose case was moved out
        // of this block by a renumbering would fall to the null return.
        switch(localizedLayoutId) {
                // Local number 51, the lowest this helper accepts, since (51 - 1) / 50 = 1.
                case  LAYOUT_FRAGMENTGROUPLISTNEW: {
                    if ("layout/fragment_group_list_new_0".equals(tag)) {
                        return new FragmentGroupListNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_group_list_new is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTINSUFFICIENTAMOUNT: {
                    if ("layout/fragment_insufficient_amount_0".equals(tag)) {
                        return new FragmentInsufficientAmountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_insufficient_amount is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTKYC: {
                    if ("layout/fragment_kyc_0".equals(tag)) {
                        return new FragmentKycBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_kyc is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLOGIN: {
                    if ("layout/fragment_login_0".equals(tag)) {
                        return new FragmentLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMANAGEUPIID: {
                    if ("layout/fragment_manage_upi_id_0".equals(tag)) {
                        return new FragmentManageUpiIdBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_manage_upi_id is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNEWRECHARGE: {
                    if ("layout/fragment_new_recharge_0".equals(tag)) {
                        return new FragmentNewRechargeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_new_recharge is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNOTIFICATION: {
                    if ("layout/fragment_notification_0".equals(tag)) {
                        return new FragmentNotificationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTOVERLAY: {
                    if ("layout/fragment_overlay_0".equals(tag)) {
                        return new FragmentOverlayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_overlay is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPERMISSIONDIALOG: {
                    if ("layout/fragment_permission_dialog_0".equals(tag)) {
                        return new FragmentPermissionDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_permission_dialog is invalid. Received: " + tag);
                }
                // Local number 60, which is in block 1 since 59 / 50 = 1. It accepts only
                // layout/fragment_razor_pay_0.
                case  LAYOUT_FRAGMENTRAZORPAY: {
                    if ("layout/fragment_razor_pay_0".equals(tag)) {
                        return new FragmentRazorPayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_razor_pay is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRECHARGEBILL: {
                    if ("layout/fragment_recharge_bill_0".equals(tag)) {
                        return new FragmentRechargeBillBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recharge_bill is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRECHARGEBOTTOMSHEET: {
                    if ("layout/fragment_recharge_bottomsheet_0".equals(tag)) {
                        return new FragmentRechargeBottomsheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recharge_bottomsheet is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRECHARGEPLAINS: {
                    if ("layout/fragment_recharge_plains_0".equals(tag)) {
                        return new FragmentRechargePlainsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recharge_plains is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTREQUESTSUCCESSDIALOG: {
                    if ("layout/fragment_request_success_dialog_0".equals(tag)) {
                        return new FragmentRequestSuccessDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_request_success_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTREWARDS: {
                    if ("layout/fragment_rewards_0".equals(tag)) {
                        return new FragmentRewardsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_rewards is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSAVEGROUPDIALOG: {
                    if ("layout/fragment_save_group_dialog_0".equals(tag)) {
                        return new FragmentSaveGroupDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_save_group_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSCRATCHCARD: {
                    if ("layout/fragment_scratch_card_0".equals(tag)) {
                        return new FragmentScratchCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_scratch_card is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSELECTCARDLOADING: {
                    if ("layout/fragment_select_card_loading_0".equals(tag)) {
                        return new FragmentSelectCardLoadingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_select_card_loading is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSENDMONEY: {
                    if ("layout/fragment_send_money_0".equals(tag)) {
                        return new FragmentSendMoneyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_send_money is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSENDMONEYBOTTOMSHEET: {
                    if ("layout/fragment_send_money_bottom_sheet_0".equals(tag)) {
                        return new FragmentSendMoneyBottomSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_send_money_bottom_sheet is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSENDMONEYOTP: {
                    if ("layout/fragment_send_money_otp_0".equals(tag)) {
                        return new FragmentSendMoneyOtpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_send_money_otp is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSENDMONEYSTATUS: {
                    if ("layout/fragment_send_money_status_0".equals(tag)) {
                        return new FragmentSendMoneyStatusBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_send_money_status is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSENDREQUESTMONEY: {
                    if ("layout/fragment_send_request_money_0".equals(tag)) {
                        return new FragmentSendRequestMoneyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_send_request_money is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSUCCESSFULMULTIPLERECIPIENTREQUESTDIALOG: {
                    if ("layout/fragment_successful_multiple_recipient_request_dialog_0".equals(tag)) {
                        return new FragmentSuccessfulMultipleRecipientRequestDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_successful_multiple_recipient_request_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSUCCESSFULSENDMONEYLAYOUT: {
                    if ("layout/fragment_successful_send_money_layout_0".equals(tag)) {
                        return new FragmentSuccessfulSendMoneyLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_successful_send_money_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSUPPORT: {
                    if ("layout/fragment_support_0".equals(tag)) {
                        return new FragmentSupportBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_support is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTRANSFERAMOUNT: {
                    if ("layout/fragment_transfer_amount_0".equals(tag)) {
                        return new FragmentTransferAmountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_transfer_amount is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTRANSFERMONEY: {
                    if ("layout/fragment_transfer_money_0".equals(tag)) {
                        return new FragmentTransferMoneyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_transfer_money is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTRANSFERMONEYNEW: {
                    if ("layout/fragment_transfer_money_new_0".equals(tag)) {
                        return new FragmentTransferMoneyNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_transfer_money_new is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTRANSFERSUCCESS: {
                    if ("layout/fragment_transfer_success_0".equals(tag)) {
                        return new FragmentTransferSuccessBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_transfer_success is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTRANSFERTOBANKPROCESSINGFEES: {
                    if ("layout/fragment_transfer_to_bank_processing_fees_0".equals(tag)) {
                        return new FragmentTransferToBankProcessingFeesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_transfer_to_bank_processing_fees is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTRANSFERTOBANKSTATUS: {
                    if ("layout/fragment_transfer_to_bank_status_0".equals(tag)) {
                        return new FragmentTransferToBankStatusBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_transfer_to_bank_status is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTUPIMPIN: {
                    if ("layout/fragment_upi_mpin_0".equals(tag)) {
                        return new FragmentUpiMpinBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_upi_mpin is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTUPISENDMONEY: {
                    if ("layout/fragment_upi_send_money_0".equals(tag)) {
                        return new FragmentUpiSendMoneyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_upi_send_money is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTUPIVERIFYOPT: {
                    if ("layout/fragment_upi_verify_opt_0".equals(tag)) {
                        return new FragmentUpiVerifyOptBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_upi_verify_opt is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTVERIFICATIONEMAILOTP: {
                    if ("layout/fragment_verification_email_otp_0".equals(tag)) {
                        return new FragmentVerificationEmailOtpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_verification_email_otp is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTVERIFYOTP: {
                    if ("layout/fragment_verify_otp_0".equals(tag)) {
                        return new FragmentVerifyOtpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_verify_otp is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTVERIFYPANDETAILS: {
                    if ("layout/fragment_verify_pan_details_0".equals(tag)) {
                        return new FragmentVerifyPanDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_verify_pan_details is invalid. Received: " + tag);
                }
                // Local number 89, the first layout in the table whose name begins with group. It
                // is still in block 1.
                case  LAYOUT_GROUPITEMNEW: {
                    if ("layout/group_item_new_0".equals(tag)) {
                        return new GroupItemNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for group_item_new is invalid. Received: " + tag);
                }
                case  LAYOUT_GROUPMEMBERITEM: {
                    if ("layout/group_member_item_0".equals(tag)) {
                        return new GroupMemberItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for group_member_item is invalid. Received: " + tag);
                }
                case  LAYOUT_INCRECHARGELIST: {
                    if ("layout/inc_recharge_list_0".equals(tag)) {
                        return new IncRechargeListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for inc_recharge_list is invalid. Received: " + tag);
                }
                case  LAYOUT_INCRECHARGENUMBERDETAILS: {
                    if ("layout/inc_recharge_number_details_0".equals(tag)) {
                        return new IncRechargeNumberDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for inc_recharge_number_details is invalid. Received: " + tag);
                }
                case  LAYOUT_INCRECHARGEPLAINDETAILS: {
                    if ("layout/inc_recharge_plain_details_0".equals(tag)) {
                        return new IncRechargePlainDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for inc_recharge_plain_details is invalid. Received: " + tag);
                }
                // Local number 94. The case string keeps the spelling inc_trnsfer, matching the
                // layout name, so a view tagged from that layout passes the equals test.
                case  LAYOUT_INCTRNSFERMONEYHEADER: {
                    if ("layout/inc_trnsfer_money_header_0".equals(tag)) {
                        return new IncTrnsferMoneyHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for inc_trnsfer_money_header is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMADDMONEYHEADER: {
                    if ("layout/item_add_money_header_0".equals(tag)) {
                        return new ItemAddMoneyHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_add_money_header is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMALLBANKS: {
                    if ("layout/item_all_banks_0".equals(tag)) {
                        return new ItemAllBanksBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_all_banks is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMAUTHORIZEREQUEST: {
                    if ("layout/item_authorize_request_0".equals(tag)) {
                        return new ItemAuthorizeRequestBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_authorize_request is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMBOTTOMKEYBOARD: {
                    if ("layout/item_bottom_keyboard_0".equals(tag)) {
                        return new ItemBottomKeyboardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_bottom_keyboard is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOMPLAINTLIST: {
                    if ("layout/item_complaint_list_0".equals(tag)) {
                        return new ItemComplaintListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_complaint_list is invalid. Received: " + tag);
                }
                // Local number 100, the last case of this helper. item_contact_list_layout, number
                // 101, is handled by internalGetViewDataBinding2.
                case  LAYOUT_ITEMCONTACTLAYOUT: {
                    if ("layout/item_contact_layout_0".equals(tag)) {
                        return new ItemContactLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_contact_layout is invalid. Received: " + tag);
                }
        }
        // Reached only for numbers outside 51 to 100, which getDataBinder never routes to this
        // helper.
        return null;
    }

    /**
     * Handles local numbers 101 to 148, which is 48 cases. It uses the same exact tag test and the
     * same exception on mismatch as the other two helpers. A layout added after view_upi_send_otp
     * would get number 149 and belong here too, until the numbers reach 151.
     */
    private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
        int localizedLayoutId, Object tag) {
        // Each label from 101 to 148 appears once. The cases follow the same order as the
        // constants, which keeps the block easy to compare against the static block.
        switch(localizedLayoutId) {
                // Local number 101, the lowest in this block, since (101 - 1) / 50 = 2.
                case  LAYOUT_ITEMCONTACTLISTLAYOUT: {
                    if ("layout/item_contact_list_layout_0".equals(tag)) {
                        return new ItemContactListLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_contact_list_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCONTACTPERMISSION: {
                    if ("layout/item_contact_permission_0".equals(tag)) {
                        return new ItemContactPermissionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_contact_permission is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCORPORATEWALLET: {
                    if ("layout/item_corporate_wallet_0".equals(tag)) {
                        return new ItemCorporateWalletBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_corporate_wallet is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCREDITANDDEBITCARDSLIST: {
                    if ("layout/item_credit_and_debit_cards_list_0".equals(tag)) {
                        return new ItemCreditAndDebitCardsListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_credit_and_debit_cards_list is invalid. Received: " + tag);
                }
                // Local number 105, matched through LAYOUT_ITEMDHANICASH. It accepts the tag
                // layout/item_raltevo_cash_0 and builds ItemRaltevoCashBindingImpl.
                case  LAYOUT_ITEMDHANICASH: {
                    if ("layout/item_raltevo_cash_0".equals(tag)) {
                        return new ItemRaltevoCashBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_raltevo_cash is invalid. Received: " + tag);
                }
                // Local number 106, matched through LAYOUT_ITEMDHANIDOSTEARNINGHISTORY, for the
                // item_raltevo_dost_earning_history layout.
                case  LAYOUT_ITEMDHANIDOSTEARNINGHISTORY: {
                    if ("layout/item_raltevo_dost_earning_history_0".equals(tag)) {
                        return new ItemRaltevoDostEarningHistoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_raltevo_dost_earning_history is invalid. Received: " + tag);
                }
                // Local number 107, matched through LAYOUT_ITEMDHANIDOSTREFERRALVIEW, for the
                // item_raltevo_dost_referral_view layout.
                case  LAYOUT_ITEMDHANIDOSTREFERRALVIEW: {
                    if ("layout/item_raltevo_dost_referral_view_0".equals(tag)) {
                        return new ItemRaltevoDostReferralViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_raltevo_dost_referral_view is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMDYNAMICOFFER: {
                    if ("layout/item_dynamic_offer_0".equals(tag)) {
                        return new ItemDynamicOfferBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_dynamic_offer is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMKYCBENEFITS: {
                    if ("layout/item_kyc_benefits_0".equals(tag)) {
                        return new ItemKycBenefitsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_kyc_benefits is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMNOTIFICATIONNEW: {
                    if ("layout/item_notification_new_0".equals(tag)) {
                        return new ItemNotificationNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_notification_new is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMONEFREEDOMBENEFITSLOADER: {
                    if ("layout/item_one_freedom_benefits_loader_0".equals(tag)) {
                        return new ItemOneFreedomBenefitsLoaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_one_freedom_benefits_loader is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPAGINATIONFOOTERLOADING: {
                    if ("layout/item_pagination_footer_loading_0".equals(tag)) {
                        return new ItemPaginationFooterLoadingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_pagination_footer_loading is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECHARGEANDBILL: {
                    if ("layout/item_recharge_and_bill_0".equals(tag)) {
                        return new ItemRechargeAndBillBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recharge_and_bill is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECHARGEANDBILLHEADER: {
                    if ("layout/item_recharge_and_bill_header_0".equals(tag)) {
                        return new ItemRechargeAndBillHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recharge_and_bill_header is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECHARGEFIELDINFO: {
                    if ("layout/item_recharge_field_info_0".equals(tag)) {
                        return new ItemRechargeFieldInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recharge_field_info is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECHARGEPROVIDER: {
                    if ("layout/item_recharge_provider_0".equals(tag)) {
                        return new ItemRechargeProviderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recharge_provider is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECHARGESHIMMER: {
                    if ("layout/item_recharge_shimmer_0".equals(tag)) {
                        return new ItemRechargeShimmerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recharge_shimmer is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMREWARDSGAME: {
                    if ("layout/item_rewards_game_0".equals(tag)) {
                        return new ItemRewardsGameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_rewards_game is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMREWARDSPROMOOFFER: {
                    if ("layout/item_rewards_promo_offer_0".equals(tag)) {
                        return new ItemRewardsPromoOfferBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_rewards_promo_offer is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMREWARDSTRANSACTIONSTATEMENT: {
                    if ("layout/item_rewards_transaction_statement_0".equals(tag)) {
                        return new ItemRewardsTransactionStatementBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_rewards_transaction_statement is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSENDREQUESTMONEYHEADER: {
                    if ("layout/item_send_request_money_header_0".equals(tag)) {
                        return new ItemSendRequestMoneyHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_send_request_money_header is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSTATEMENTBUTTON: {
                    if ("layout/item_statement_button_0".equals(tag)) {
                        return new ItemStatementButtonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_statement_button is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSTATEMENTCHANGEEMAIL: {
                    if ("layout/item_statement_change_email_0".equals(tag)) {
                        return new ItemStatementChangeEmailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_statement_change_email is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSTATEMENTEMAILENTER: {
                    if ("layout/item_statement_email_enter_0".equals(tag)) {
                        return new ItemStatementEmailEnterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_statement_email_enter is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSTATEMENTFOOTER: {
                    if ("layout/item_statement_footer_0".equals(tag)) {
                        return new ItemStatementFooterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_statement_footer is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSUPPORT: {
                    if ("layout/item_support_0".equals(tag)) {
                        return new ItemSupportBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_support is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTOPBANKS: {
                    if ("layout/item_top_banks_0".equals(tag)) {
                        return new ItemTopBanksBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_top_banks is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTRANSFERPAYMENTTYPE: {
                    if ("layout/item_transfer_payment_type_0".equals(tag)) {
                        return new ItemTransferPaymentTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_transfer_payment_type is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMUIAPPS: {
                    if ("layout/item_ui_apps_0".equals(tag)) {
                        return new ItemUiAppsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_ui_apps is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMUPIRECENTTXNS: {
                    if ("layout/item_upi_recent_txns_0".equals(tag)) {
                        return new ItemUpiRecentTxnsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_upi_recent_txns is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVPABLOCKUSER: {
                    if ("layout/item_vpa_block_user_0".equals(tag)) {
                        return new ItemVpaBlockUserBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_vpa_block_user is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMWALLETDOF: {
                    if ("layout/item_wallet_dof_0".equals(tag)) {
                        return new ItemWalletDofBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_wallet_dof is invalid. Received: " + tag);
                }
                case  LAYOUT_LANGUAGEITEMLAYOUT: {
                    if ("layout/language_item_layout_0".equals(tag)) {
                        return new LanguageItemLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for language_item_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTAUTHREQUESTSHIMMER: {
                    if ("layout/layout_auth_request_shimmer_0".equals(tag)) {
                        return new LayoutAuthRequestShimmerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_auth_request_shimmer is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSTATICOFFER: {
                    if ("layout/layout_static_offer_0".equals(tag)) {
                        return new LayoutStaticOfferBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_static_offer is invalid. Received: " + tag);
                }
                case  LAYOUT_LOADERTOPBENEFITS: {
                    if ("layout/loader_top_benefits_0".equals(tag)) {
                        return new LoaderTopBenefitsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for loader_top_benefits is invalid. Received: " + tag);
                }
                case  LAYOUT_MULTIPLERECIPIENTSITEM: {
                    if ("layout/multiple_recipients_item_0".equals(tag)) {
                        return new MultipleRecipientsItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for multiple_recipients_item is invalid. Received: " + tag);
                }
                case  LAYOUT_MYCARDORDERSTATUSLAYOUT: {
                    if ("layout/my_card_order_status_layout_0".equals(tag)) {
                        return new MyCardOrderStatusLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for my_card_order_status_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_MYCARDSWITCHLAYOUT: {
                    if ("layout/my_card_switch_layout_0".equals(tag)) {
                        return new MyCardSwitchLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for my_card_switch_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_MYCARDWALLETLAYOUT: {
                    if ("layout/my_card_wallet_layout_0".equals(tag)) {
                        return new MyCardWalletLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for my_card_wallet_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_MYVIEWCARDCONTENT: {
                    if ("layout/my_view_card_content_0".equals(tag)) {
                        return new MyViewCardContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for my_view_card_content is invalid. Received: " + tag);
                }
                case  LAYOUT_RECENTPAYEEITEM: {
                    if ("layout/recent_payee_item_0".equals(tag)) {
                        return new RecentPayeeItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for recent_payee_item is invalid. Received: " + tag);
                }
                case  LAYOUT_SENDMONEYGROUPITEM: {
                    if ("layout/send_money_group_item_0".equals(tag)) {
                        return new SendMoneyGroupItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for send_money_group_item is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWCATEGORYRANGEFILTER: {
                    if ("layout/view_category_range_filter_0".equals(tag)) {
                        return new ViewCategoryRangeFilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_category_range_filter is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWCREATEUPIMPIN: {
                    if ("layout/view_create_upi_mpin_0".equals(tag)) {
                        return new ViewCreateUpiMpinBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_create_upi_mpin is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHEADER: {
                    if ("layout/view_header_0".equals(tag)) {
                        return new ViewHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_header is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHEADERUNBLOCK: {
                    if ("layout/view_header_unblock_0".equals(tag)) {
                        return new ViewHeaderUnblockBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_header_unblock is invalid. Received: " + tag);
                }
                // Local number 148, the last case of the last helper. A view tagged
                // layout/view_upi_send_otp_0 yields ViewUpiSendOtpBindingImpl.
                case  LAYOUT_VIEWUPISENDOTP: {
                    if ("layout/view_upi_send_otp_0".equals(tag)) {
                        return new ViewUpiSendOtpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_upi_send_otp is invalid. Received: " + tag);
                }
        }
        // Reached only for numbers outside 101 to 148. getDataBinder never sends such a number
        // here.
        return null;
    }

    /**
     * Variant for a layout inflated with several root views. A null or empty array returns null at
     * once. For a layout in the table, the method reads the first view's tag and throws
     * RuntimeException if it is null. In every other case, known or unknown layout, it returns
     * null. No layout in this table gets a binding through this method, so a caller sees either
     * that exception or null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The length test comes before views[0] is read, so an empty array returns null instead of
        // raising ArrayIndexOutOfBoundsException. The || operator stops at a null array before
        // length is read.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view method: 0 means the layout id is not among these 148.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root view's tag is read. Tags on the other views in the array are not
            // checked.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Returned for every input that does not throw, including known layouts whose first view
        // has a tag.
        return null;
    }

    /**
     * Reverse of the helpers' tag check. Given a tag string such as layout/fragment_login_0, it
     * returns R.layout.fragment_login from InnerLayoutIdLookup. A null tag, or a string that is
     * not a key of the map, gives 0. Android never assigns 0 as a resource id, so callers can
     * treat 0 as "unknown here".
     */
    @Override
    public int getLayoutId(String tag) {
        // Handles a null tag before the map is touched and returns the same 0 as a tag that is not
        // found.
        if (tag == null) {
            return 0;
        }
        // The map holds boxed Integer values, so a miss comes back as null rather than 0.
        // Returning tmpVal directly would auto-unbox null and throw NullPointerException, which
        // the ternary on the next line avoids.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a binding-variable id into its name through InnerBrLookup. For example, 19 gives
     * viewModel, 20 gives walletViewModel and 0 gives _all. An id outside 0 to 20 is not in the
     * SparseArray, so get returns null and this method returns null too. It does not consult the
     * mappers from collectDependencies itself.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Holds the 21 binding-variable names, keyed by the ids 0 to 20 that convertBrIdToString
     * accepts. In the order listed, the names rise in character order. _all is at 0 because an
     * underscore comes before lower-case letters in ASCII, and viewHolder at 18 sorts before
     * viewModel at 19 because H comes before M. Adding a name in the middle of that order would
     * shift the ids of every name after it.
     */
    public static class InnerBrLookup {
        /**
         * The capacity of 21 matches the 21 puts below, ids 0 through 20 with no gaps. The array
         * is package-visible and static, so it is shared by all instances of the outer class.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(21);

        static {
            // Id 0 maps to _all, the first name in sorted order.
            sKeys.put(0, "_all");
            sKeys.put(1, "arguments");
            sKeys.put(2, "blockedUser");
            sKeys.put(3, "buttonText");
            // Id 4 maps to clickListener. It comes after buttonText at 3 and before constants at 5
            // in the sorted order.
            sKeys.put(4, "clickListener");
            sKeys.put(5, "constants");
            sKeys.put(6, "contactUtils");
            sKeys.put(7, "email");
            sKeys.put(8, "isLast");
            sKeys.put(9, "listener");
            sKeys.put(10, "notification");
            // Ids 11, 12 and 13 are the three names starting with on, ordered by their fourth
            // letter: B, C, U.
            sKeys.put(11, "onButtonClick");
            sKeys.put(12, "onChangeEmail");
            sKeys.put(13, "onUnblockUser");
            sKeys.put(14, "referralResponse");
            sKeys.put(15, "request");
            sKeys.put(16, "upiData");
            sKeys.put(17, "validateVpa");
            sKeys.put(18, "viewHolder");
            // Id 19 maps to viewModel. It sits between viewHolder at 18 and walletViewModel at 20.
            sKeys.put(19, "viewModel");
            sKeys.put(20, "walletViewModel");
        }

        /**
         * The private constructor prevents instances, so the class is used only through its static
         * sKeys.
         */
        private InnerBrLookup() {}
    }

    /**
     * Inverse of the tag checks in the helpers. Each key is the exact tag string one helper case
     * accepts, and each value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to that
     * case's number. getLayoutId and getDataBinder agree on a layout only while three things stay
     * in step: this map, the lookup array and the case strings.
     */
    public static class InnerLayoutIdLookup {
        /**
         * Keyed by String, so lookups rely on String.equals and hashCode. It holds one entry per
         * layout, 148 in all, and keys that differ in any character are different entries.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(148);

        static {
            // Example entry: the key layout/activity_add_money_0 gives
            // R.layout.activity_add_money. That id in turn maps to local number 1 in
            // INTERNAL_LAYOUT_ID_LOOKUP, which internalGetViewDataBinding0 accepts with the same
            // string.
            sKeys.put("layout/activity_add_money_0", R.layout.activity_add_money);
            sKeys.put("layout/activity_dof_selfie_camera_0", R.layout.activity_dof_selfie_camera);
            sKeys.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
            sKeys.put("layout/activity_epharmacy_0", R.layout.activity_epharmacy);
            sKeys.put("layout/activity_language_selector_0", R.layout.activity_language_selector);
            sKeys.put("layout/activity_referral_0", R.layout.activity_referral);
            sKeys.put("layout/activity_rewards_0", R.layout.activity_rewards);
            sKeys.put("layout/activity_transfer_amount_to_bank_0", R.layout.activity_transfer_amount_to_bank);
            sKeys.put("layout/activity_transfer_to_bank_list_0", R.layout.activity_transfer_to_bank_list);
            sKeys.put("layout/activity_wallet_navigation_0", R.layout.activity_wallet_navigation);
            sKeys.put("layout/benificiary_details_0", R.layout.benificiary_details);
            sKeys.put("layout/bottom_sheet_edit_amount_0", R.layout.bottom_sheet_edit_amount);
            sKeys.put("layout/common_header_0", R.layout.common_header);
            sKeys.put("layout/complaint_raise_success_dialog_0", R.layout.complaint_raise_success_dialog);
            sKeys.put("layout/contact_list_view_0", R.layout.contact_list_view);
            sKeys.put("layout/custom_alert_dialog_0", R.layout.custom_alert_dialog);
            sKeys.put("layout/dialog_dof_read_more_0", R.layout.dialog_dof_read_more);
            sKeys.put("layout/dialog_dof_webview_0", R.layout.dialog_dof_webview);
            sKeys.put("layout/dialog_generate_upi_0", R.layout.dialog_generate_upi);
            sKeys.put("layout/dialog_transfer_money_retry_0", R.layout.dialog_transfer_money_retry);
            sKeys.put("layout/dialog_transfer_money_success_0", R.layout.dialog_transfer_money_success);
            sKeys.put("layout/dialog_upi_decline_0", R.layout.dialog_upi_decline);
            sKeys.put("layout/dialog_video_view_0", R.layout.dialog_video_view);
            sKeys.put("layout/fragment_access_code_0", R.layout.fragment_access_code);
            sKeys.put("layout/fragment_add_money_0", R.layout.fragment_add_money);
            sKeys.put("layout/fragment_authorize_request_0", R.layout.fragment_authorize_request);
            sKeys.put("layout/fragment_block_vpa_0", R.layout.fragment_block_vpa);
            sKeys.put("layout/fragment_bottom_add_card_upi_0", R.layout.fragment_bottom_add_card_upi);
            sKeys.put("layout/fragment_bottom_complaint_list_0", R.layout.fragment_bottom_complaint_list);
            sKeys.put("layout/fragment_bottom_edit_amount_0", R.layout.fragment_bottom_edit_amount);
            sKeys.put("layout/fragment_bottom_edit_email_0", R.layout.fragment_bottom_edit_email);
            sKeys.put("layout/fragment_bottom_edit_name_0", R.layout.fragment_bottom_edit_name);
            sKeys.put("layout/fragment_bottom_help_0", R.layout.fragment_bottom_help);
            sKeys.put("layout/fragment_bottom_image_picker_0", R.layout.fragment_bottom_image_picker);
            sKeys.put("layout/fragment_bottom_location_0", R.layout.fragment_bottom_location);
            sKeys.put("layout/fragment_bottom_net_banking_0", R.layout.fragment_bottom_net_banking);
            sKeys.put("layout/fragment_bottom_track_complaint_0", R.layout.fragment_bottom_track_complaint);
            sKeys.put("layout/fragment_contact_list_0", R.layout.fragment_contact_list);
            sKeys.put("layout/fragment_contacts_0", R.layout.fragment_contacts);
            sKeys.put("layout/fragment_create_complaint_0", R.layout.fragment_create_complaint);
            sKeys.put("layout/fragment_create_validate_mpin_bottom_sheet_0", R.layout.fragment_create_validate_mpin_bottom_sheet);
            sKeys.put("layout/fragment_credit_limit_info_0", R.layout.fragment_credit_limit_info);
            // The key layout/fragment_raltevo_dost_earnings_0 gives
            // R.layout.fragment_raltevo_dost_earnings. That id leads to number 43 and back to the
            // case that accepts this same string.
            sKeys.put("layout/fragment_raltevo_dost_earnings_0", R.layout.fragment_raltevo_dost_earnings);
            sKeys.put("layout/fragment_raltevo_dost_referral_0", R.layout.fragment_raltevo_dost_referral);
            sKeys.put("layout/fragment_dialog_0", R.layout.fragment_dialog);
            sKeys.put("layout/fragment_dialog_blocked_user_0", R.layout.fragment_dialog_blocked_user);
            sKeys.put("layout/fragment_dialog_progress_0", R.layout.fragment_dialog_progress);
            sKeys.put("layout/fragment_dynamic_offer_0", R.layout.fragment_dynamic_offer);
            sKeys.put("layout/fragment_enter_mobile_number_0", R.layout.fragment_enter_mobile_number);
            sKeys.put("layout/fragment_general_wallet_0", R.layout.fragment_general_wallet);
            sKeys.put("layout/fragment_group_list_new_0", R.layout.fragment_group_list_new);
            sKeys.put("layout/fragment_insufficient_amount_0", R.layout.fragment_insufficient_amount);
            sKeys.put("layout/fragment_kyc_0", R.layout.fragment_kyc);
            sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
            sKeys.put("layout/fragment_manage_upi_id_0", R.layout.fragment_manage_upi_id);
            sKeys.put("layout/fragment_new_recharge_0", R.layout.fragment_new_recharge);
            sKeys.put("layout/fragment_notification_0", R.layout.fragment_notification);
            sKeys.put("layout/fragment_overlay_0", R.layout.fragment_overlay);
            sKeys.put("layout/fragment_permission_dialog_0", R.layout.fragment_permission_dialog);
            sKeys.put("layout/fragment_razor_pay_0", R.layout.fragment_razor_pay);
            sKeys.put("layout/fragment_recharge_bill_0", R.layout.fragment_recharge_bill);
            sKeys.put("layout/fragment_recharge_bottomsheet_0", R.layout.fragment_recharge_bottomsheet);
            sKeys.put("layout/fragment_recharge_plains_0", R.layout.fragment_recharge_plains);
            sKeys.put("layout/fragment_request_success_dialog_0", R.layout.fragment_request_success_dialog);
            sKeys.put("layout/fragment_rewards_0", R.layout.fragment_rewards);
            sKeys.put("layout/fragment_save_group_dialog_0", R.layout.fragment_save_group_dialog);
            sKeys.put("layout/fragment_scratch_card_0", R.layout.fragment_scratch_card);
            sKeys.put("layout/fragment_select_card_loading_0", R.layout.fragment_select_card_loading);
            sKeys.put("layout/fragment_send_money_0", R.layout.fragment_send_money);
            sKeys.put("layout/fragment_send_money_bottom_sheet_0", R.layout.fragment_send_money_bottom_sheet);
            sKeys.put("layout/fragment_send_money_otp_0", R.layout.fragment_send_money_otp);
            sKeys.put("layout/fragment_send_money_status_0", R.layout.fragment_send_money_status);
            sKeys.put("layout/fragment_send_request_money_0", R.layout.fragment_send_request_money);
            sKeys.put("layout/fragment_successful_multiple_recipient_request_dialog_0", R.layout.fragment_successful_multiple_recipient_request_dialog);
            sKeys.put("layout/fragment_successful_send_money_layout_0", R.layout.fragment_successful_send_money_layout);
            sKeys.put("layout/fragment_support_0", R.layout.fragment_support);
            sKeys.put("layout/fragment_transfer_amount_0", R.layout.fragment_transfer_amount);
            sKeys.put("layout/fragment_transfer_money_0", R.layout.fragment_transfer_money);
            sKeys.put("layout/fragment_transfer_money_new_0", R.layout.fragment_transfer_money_new);
            sKeys.put("layout/fragment_transfer_success_0", R.layout.fragment_transfer_success);
            sKeys.put("layout/fragment_transfer_to_bank_processing_fees_0", R.layout.fragment_transfer_to_bank_processing_fees);
            sKeys.put("layout/fragment_transfer_to_bank_status_0", R.layout.fragment_transfer_to_bank_status);
            sKeys.put("layout/fragment_upi_mpin_0", R.layout.fragment_upi_mpin);
            sKeys.put("layout/fragment_upi_send_money_0", R.layout.fragment_upi_send_money);
            sKeys.put("layout/fragment_upi_verify_opt_0", R.layout.fragment_upi_verify_opt);
            sKeys.put("layout/fragment_verification_email_otp_0", R.layout.fragment_verification_email_otp);
            sKeys.put("layout/fragment_verify_otp_0", R.layout.fragment_verify_otp);
            sKeys.put("layout/fragment_verify_pan_details_0", R.layout.fragment_verify_pan_details);
            sKeys.put("layout/group_item_new_0", R.layout.group_item_new);
            sKeys.put("layout/group_member_item_0", R.layout.group_member_item);
            sKeys.put("layout/inc_recharge_list_0", R.layout.inc_recharge_list);
            sKeys.put("layout/inc_recharge_number_details_0", R.layout.inc_recharge_number_details);
            sKeys.put("layout/inc_recharge_plain_details_0", R.layout.inc_recharge_plain_details);
            sKeys.put("layout/inc_trnsfer_money_header_0", R.layout.inc_trnsfer_money_header);
            sKeys.put("layout/item_add_money_header_0", R.layout.item_add_money_header);
            sKeys.put("layout/item_all_banks_0", R.layout.item_all_banks);
            sKeys.put("layout/item_authorize_request_0", R.layout.item_authorize_request);
            sKeys.put("layout/item_bottom_keyboard_0", R.layout.item_bottom_keyboard);
            sKeys.put("layout/item_complaint_list_0", R.layout.item_complaint_list);
            sKeys.put("layout/item_contact_layout_0", R.layout.item_contact_layout);
            sKeys.put("layout/item_contact_list_layout_0", R.layout.item_contact_list_layout);
            sKeys.put("layout/item_contact_permission_0", R.layout.item_contact_permission);
            sKeys.put("layout/item_corporate_wallet_0", R.layout.item_corporate_wallet);
            sKeys.put("layout/item_credit_and_debit_cards_list_0", R.layout.item_credit_and_debit_cards_list);
            // The key layout/item_raltevo_cash_0 gives R.layout.item_raltevo_cash, which leads to
            // number 105 in the third helper.
            sKeys.put("layout/item_raltevo_cash_0", R.layout.item_raltevo_cash);
            sKeys.put("layout/item_raltevo_dost_earning_history_0", R.layout.item_raltevo_dost_earning_history);
            sKeys.put("layout/item_raltevo_dost_referral_view_0", R.layout.item_raltevo_dost_referral_view);
            sKeys.put("layout/item_dynamic_offer_0", R.layout.item_dynamic_offer);
            sKeys.put("layout/item_kyc_benefits_0", R.layout.item_kyc_benefits);
            sKeys.put("layout/item_notification_new_0", R.layout.item_notification_new);
            sKeys.put("layout/item_one_freedom_benefits_loader_0", R.layout.item_one_freedom_benefits_loader);
            sKeys.put("layout/item_pagination_footer_loading_0", R.layout.item_pagination_footer_loading);
            sKeys.put("layout/item_recharge_and_bill_0", R.layout.item_recharge_and_bill);
            sKeys.put("layout/item_recharge_and_bill_header_0", R.layout.item_recharge_and_bill_header);
            sKeys.put("layout/item_recharge_field_info_0", R.layout.item_recharge_field_info);
            sKeys.put("layout/item_recharge_provider_0", R.layout.item_recharge_provider);
            sKeys.put("layout/item_recharge_shimmer_0", R.layout.item_recharge_shimmer);
            sKeys.put("layout/item_rewards_game_0", R.layout.item_rewards_game);
            sKeys.put("layout/item_rewards_promo_offer_0", R.layout.item_rewards_promo_offer);
            sKeys.put("layout/item_rewards_transaction_statement_0", R.layout.item_rewards_transaction_statement);
            sKeys.put("layout/item_send_request_money_header_0", R.layout.item_send_request_money_header);
            sKeys.put("layout/item_statement_button_0", R.layout.item_statement_button);
            sKeys.put("layout/item_statement_change_email_0", R.layout.item_statement_change_email);
            sKeys.put("layout/item_statement_email_enter_0", R.layout.item_statement_email_enter);
            sKeys.put("layout/item_statement_footer_0", R.layout.item_statement_footer);
            sKeys.put("layout/item_support_0", R.layout.item_support);
            sKeys.put("layout/item_top_banks_0", R.layout.item_top_banks);
            sKeys.put("layout/item_transfer_payment_type_0", R.layout.item_transfer_payment_type);
            sKeys.put("layout/item_ui_apps_0", R.layout.item_ui_apps);
            sKeys.put("layout/item_upi_recent_txns_0", R.layout.item_upi_recent_txns);
            sKeys.put("layout/item_vpa_block_user_0", R.layout.item_vpa_block_user);
            sKeys.put("layout/item_wallet_dof_0", R.layout.item_wallet_dof);
            sKeys.put("layout/language_item_layout_0", R.layout.language_item_layout);
            sKeys.put("layout/layout_auth_request_shimmer_0", R.layout.layout_auth_request_shimmer);
            sKeys.put("layout/layout_static_offer_0", R.layout.layout_static_offer);
            sKeys.put("layout/loader_top_benefits_0", R.layout.loader_top_benefits);
            sKeys.put("layout/multiple_recipients_item_0", R.layout.multiple_recipients_item);
            sKeys.put("layout/my_card_order_status_layout_0", R.layout.my_card_order_status_layout);
            sKeys.put("layout/my_card_switch_layout_0", R.layout.my_card_switch_layout);
            sKeys.put("layout/my_card_wallet_layout_0", R.layout.my_card_wallet_layout);
            sKeys.put("layout/my_view_card_content_0", R.layout.my_view_card_content);
            sKeys.put("layout/recent_payee_item_0", R.layout.recent_payee_item);
            sKeys.put("layout/send_money_group_item_0", R.layout.send_money_group_item);
            sKeys.put("layout/view_category_range_filter_0", R.layout.view_category_range_filter);
            sKeys.put("layout/view_create_upi_mpin_0", R.layout.view_create_upi_mpin);
            sKeys.put("layout/view_header_0", R.layout.view_header);
            sKeys.put("layout/view_header_unblock_0", R.layout.view_header_unblock);
            // The last entry, layout/view_upi_send_otp_0, gives R.layout.view_upi_send_otp. That
            // makes 148 keys, one for each local number.
            sKeys.put("layout/view_upi_send_otp_0", R.layout.view_upi_send_otp);
        }

        /**
         * The private constructor prevents instances. The map is reached only through the static
         * sKeys, which getLayoutId reads.
         */
        private InnerLayoutIdLookup() {}
    }
}
