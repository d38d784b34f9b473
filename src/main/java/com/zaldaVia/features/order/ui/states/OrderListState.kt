package com.zaldaVia.features.order.ui.states
