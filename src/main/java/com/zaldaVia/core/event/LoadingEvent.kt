/*
 * Two singleton signals, show and hide, for toggling a loading indicator.
 */
package com.zaldaVia.core.event

sealed class LoadingEvent {

    object ShowLoading : LoadingEvent()

    object HideLoading : LoadingEvent()
}
