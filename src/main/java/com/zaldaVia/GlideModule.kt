/*
 * Registers the app's Glide module so Glide's annotation processor generates the app-level API.
 */
package com.zaldaVia

import com.bumptech.glide.module.AppGlideModule

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule()
