/*
 * Bundle keys that newInstance writes into the fragment's arguments and onViewCreated reads back.
 */
package com.zaldaVia.features.home.view

const val KEY_IMAGE_URL = "IMAGE_URL"

const val KEY_ACTION_URL = "ACTION_URL"

const val KEY_IMAGE_NAME = "IMAGE_NAME"
