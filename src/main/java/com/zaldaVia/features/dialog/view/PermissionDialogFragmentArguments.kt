/*
 * Holds the dialog's texts and image type as a Parcelable so they can travel in a Bundle; every
 * field defaults to null.
 */
package com.zaldaVia.features.dialog.view

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PermissionDialogFragmentArguments(val title: String? = null,
                                        val open: String? = null,
                                        val close: String? = null,
                                        val heading: String? = null,
                                        val imageType: String? = null): Parcelable
