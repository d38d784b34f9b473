package com.zaldaVia;

import androidx.databinding.BindingBuildInfo;

/**
 * A place holder for root binding class.
 * */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
