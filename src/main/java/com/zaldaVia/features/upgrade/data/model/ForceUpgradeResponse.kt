/*
 * Upgrade payload; appUpdate defaults to null when no value is given.
 */
package com.zaldaVia.features.upgrade.data.model

import com.zaldaVia.model.AppUpdate

data class ForceUpgradeResponse(val appUpdate: AppUpdate? = null)
