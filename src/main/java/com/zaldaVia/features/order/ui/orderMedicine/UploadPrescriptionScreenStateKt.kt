package com.zaldaVia.features.order.ui.orderMedicine
