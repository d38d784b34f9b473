/*
 * Exposes typed references to the views of the fragment_send_money layout, the bindings of its two
 * included layouts, and a bindable slot for a TransferMoneyViewModel. Callers get an instance only
 * through the static inflate and bind factories. Each factory ends in ViewDataBinding's
 * inflateInternal or bind with this layout's resource ID, and the concrete subclass does the
 * actual field wiring and implements setViewModel. Every view field is final and assigned once in
 * the constructor, so each one refers to the same view for the binding's whole lifetime.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel;
import com.zaldaVia.mobile.R;

public abstract class FragmentSendMoneyBinding extends ViewDataBinding {
  /**
   * Backing field for getViewModel. It stays null until setViewModel is called, and the subclass
   * decides whether assigning it causes any view update.
   */
  @Bindable
  protected TransferMoneyViewModel mViewModel;

  @NonNull
  public final AppCompatButton btnAddReceipt;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatButton btnMoreRecipients;

  @NonNull
  public final AppCompatButton btnRemoveReceipt;

  @NonNull
  public final AppCompatButton btnSendMoney;

  @NonNull
  public final CardView cardAddMessage;

  @NonNull
  public final CardView cardAmountToSend;

  @NonNull
  public final CardView cardCamera;

  @NonNull
  public final CardView cardGallery;

  @NonNull
  public final CardView cardReceiptPicture;

  @NonNull
  public final CardView cardRecipient;

  @NonNull
  public final ConstraintLayout clAddMessage;

  @NonNull
  public final ConstraintLayout clAmountToSend;

  @NonNull
  public final ConstraintLayout clBtnReceiptRecipient;

  @NonNull
  public final ConstraintLayout clCamera;

  @NonNull
  public final ConstraintLayout clContainerScrollview;

  @NonNull
  public final ConstraintLayout clGallery;

  @NonNull
  public final ConstraintLayout clGroupSending;

  @NonNull
  public final ConstraintLayout clReceipt;

  @NonNull
  public final ConstraintLayout clReceiptPicture;

  @NonNull
  public final ConstraintLayout clReceiptUpload;

  @NonNull
  public final ConstraintLayout clReceiptUploadOption;

  @NonNull
  public final ConstraintLayout clRecipientNumber;

  @NonNull
  public final ConstraintLayout clSingleSending;

  @NonNull
  public final ConstraintLayout clWalletBalance;

  @NonNull
  public final ConstraintLayout containerSendMoney;

  @NonNull
  public final EditText edittextAddMessage;

  @NonNull
  public final EditText edittextAmountToSend;

  @NonNull
  public final EditText edittextEnterRecipientNumber;

  /**
   * This is the binding of an included layout, not a View. Its inner views are reached through it,
   * and the subclass drives its lifecycle owner and pending updates together with this binding's.
   */
  @NonNull
  public final ViewHeaderBinding header;

  @NonNull
  public final ImageView imageviewReceiptImage;

  @NonNull
  public final ImageView imageviewUploadImageCamera;

  @NonNull
  public final ImageView imageviewUploadImageGallery;

  @NonNull
  public final RecyclerView rvMultipleRecipients;

  @NonNull
  public final RecyclerView rvSendMoneyGroup;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView textviewCamera;

  @NonNull
  public final TextView textviewGallery;

  @NonNull
  public final TextView textviewImageUploadCancel;

  @NonNull
  public final TextView textviewPrefix;

  @NonNull
  public final TextView textviewTitleGroup;

  @NonNull
  public final TextView textviewUploadReceiptTitle;

  @NonNull
  public final TextView txtVwRecipientNumber;

  @NonNull
  public final TextView txtVwTitle;

  @NonNull
  public final TextView txtvwAddMessage;

  @NonNull
  public final TextView txtvwAmountToSend;

  /**
   * Also the binding of an included layout; like header, it is invalidated and executed whenever
   * this binding is.
   */
  @NonNull
  public final ItemWalletDofBinding walletDof;

  public FragmentSendMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnAddReceipt, ImageView btnBack, AppCompatButton btnMoreRecipients,
      AppCompatButton btnRemoveReceipt, AppCompatButton btnSendMoney, CardView cardAddMessage,
      CardView cardAmountToSend, CardView cardCamera, CardView cardGallery,
      CardView cardReceiptPicture, CardView cardRecipient, ConstraintLayout clAddMessage,
      ConstraintLayout clAmountToSend, ConstraintLayout clBtnReceiptRecipient,
      ConstraintLayout clCamera, ConstraintLayout clContainerScrollview, ConstraintLayout clGallery,
      ConstraintLayout clGroupSending, ConstraintLayout clReceipt,
      ConstraintLayout clReceiptPicture, ConstraintLayout clReceiptUpload,
      ConstraintLayout clReceiptUploadOption, ConstraintLayout clRecipientNumber,
      ConstraintLayout clSingleSending, ConstraintLayout clWalletBalance,
      ConstraintLayout containerSendMoney, EditText edittextAddMessage,
      EditText edittextAmountToSend, EditText edittextEnterRecipientNumber, ViewHeaderBinding header,
      ImageView imageviewReceiptImage, ImageView imageviewUploadImageCamera,
      ImageView imageviewUploadImageGallery, RecyclerView rvMultipleRecipients,
      RecyclerView rvSendMoneyGroup, NestedScrollView scrollContainer, TextView textviewCamera,
      TextView textviewGallery, TextView textviewImageUploadCancel, TextView textviewPrefix,
      TextView textviewTitleGroup, TextView textviewUploadReceiptTitle,
      TextView txtVwRecipientNumber, TextView txtVwTitle, TextView txtvwAddMessage,
      TextView txtvwAmountToSend, ItemWalletDofBinding walletDof) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddReceipt = btnAddReceipt;
    this.btnBack = btnBack;
    this.btnMoreRecipients = btnMoreRecipients;
    this.btnRemoveReceipt = btnRemoveReceipt;
    this.btnSendMoney = btnSendMoney;
    this.cardAddMessage = cardAddMessage;
    this.cardAmountToSend = cardAmountToSend;
    this.cardCamera = cardCamera;
    this.cardGallery = cardGallery;
    this.cardReceiptPicture = cardReceiptPicture;
    this.cardRecipient = cardRecipient;
    this.clAddMessage = clAddMessage;
    this.clAmountToSend = clAmountToSend;
    this.clBtnReceiptRecipient = clBtnReceiptRecipient;
    this.clCamera = clCamera;
    this.clContainerScrollview = clContainerScrollview;
    this.clGallery = clGallery;
    this.clGroupSending = clGroupSending;
    this.clReceipt = clReceipt;
    this.clReceiptPicture = clReceiptPicture;
    this.clReceiptUpload = clReceiptUpload;
    this.clReceiptUploadOption = clReceiptUploadOption;
    this.clRecipientNumber = clRecipientNumber;
    this.clSingleSending = clSingleSending;
    this.clWalletBalance = clWalletBalance;
    this.containerSendMoney = containerSendMoney;
    this.edittextAddMessage = edittextAddMessage;
    this.edittextAmountToSend = edittextAmountToSend;
    this.edittextEnterRecipientNumber = edittextEnterRecipientNumber;
    this.header = header;
    this.imageviewReceiptImage = imageviewReceiptImage;
    this.imageviewUploadImageCamera = imageviewUploadImageCamera;
    this.imageviewUploadImageGallery = imageviewUploadImageGallery;
    this.rvMultipleRecipients = rvMultipleRecipients;
    this.rvSendMoneyGroup = rvSendMoneyGroup;
    this.scrollContainer = scrollContainer;
    this.textviewCamera = textviewCamera;
    this.textviewGallery = textviewGallery;
    this.textviewImageUploadCancel = textviewImageUploadCancel;
    this.textviewPrefix = textviewPrefix;
    this.textviewTitleGroup = textviewTitleGroup;
    this.textviewUploadReceiptTitle = textviewUploadReceiptTitle;
    this.txtVwRecipientNumber = txtVwRecipientNumber;
    this.txtVwTitle = txtVwTitle;
    this.txtvwAddMessage = txtvwAddMessage;
    this.txtvwAmountToSend = txtvwAmountToSend;
    this.walletDof = walletDof;
  }

  /**
   * Abstract, so the subclass chooses how a new view model is stored and whether any view is
   * refreshed; null is accepted.
   */
  public abstract void setViewModel(@Nullable TransferMoneyViewModel viewModel);

  /**
   * Returns whatever was last stored in mViewModel, or null if nothing has been set yet.
   */
  @Nullable
  public TransferMoneyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent and goes through the two-argument overload below. The
   * view is inflated with no parent and is not attached anywhere, so the caller must add getRoot()
   * to a hierarchy itself.
   */
  @NonNull
  public static FragmentSendMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this form when the parent is known. Passing root lets the root view's layout parameters be
   * built for that parent, and attachToRoot decides whether the view is also added to it.
   */
  @NonNull
  public static FragmentSendMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the overload below. inflateInternal inflates
   * R.layout.fragment_send_money and returns the binding typed to this class.
   */
  @NonNull
  @Deprecated
  public static FragmentSendMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSendMoneyBinding>inflateInternal(inflater, R.layout.fragment_send_money, root, attachToRoot, component);
  }

  /**
   * Same as the overload above with root null and attachToRoot false, so the new view has no
   * parent.
   */
  @NonNull
  @Deprecated
  public static FragmentSendMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSendMoneyBinding>inflateInternal(inflater, R.layout.fragment_send_money, null, false, component);
  }

  /**
   * Wraps a view of this layout that is already inflated, instead of inflating a new one, using
   * the default component.
   */
  public static FragmentSendMoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSendMoneyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class result to this type; the view passed in is expected to be the root of
    // fragment_send_money.
    return (FragmentSendMoneyBinding)bind(component, view, R.layout.fragment_send_money);
  }
}
