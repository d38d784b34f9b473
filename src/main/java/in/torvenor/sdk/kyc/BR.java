/*
 * Integer ids for the bindable variable names used by data binding, numbered 1 to 20 in
 * alphabetical order, with _all as 0.
 */
package in.torvenor.sdk.kyc;

public class BR {
  /**
   * Assigned in the static block rather than inline, so under Java rules it is not a compile-time
   * constant and callers read it at run time instead of copying the value.
   */
  public static final int _all;

  public static final int arguments = 1;

  public static final int blockedUser = 2;

  public static final int buttonText = 3;

  public static final int clickListener = 4;

  public static final int constants = 5;

  public static final int contactUtils = 6;

  public static final int email = 7;

  public static final int isLast = 8;

  public static final int listener = 9;

  public static final int notification = 10;

  public static final int onButtonClick = 11;

  public static final int onChangeEmail = 12;

  public static final int onUnblockUser = 13;

  public static final int referralResponse = 14;

  public static final int request = 15;

  public static final int upiData = 16;

  public static final int validateVpa = 17;

  public static final int viewHolder = 18;

  /**
   * Its value 19 keeps the alphabetical sequence between viewHolder and walletViewModel; like
   * _all, it is not a compile-time constant.
   */
  public static final int viewModel;

  public static final int walletViewModel = 20;

  static {
    _all = 0;
    viewModel = 19;
  }
}
