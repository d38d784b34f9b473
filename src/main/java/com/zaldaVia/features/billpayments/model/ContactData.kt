/*
 * Wraps a mutable, replaceable list of ContactInfo entries.
 */
package com.zaldaVia.features.billpayments.model

import com.zaldaVia.model.ContactInfo

class ContactData (
    var contactDataList: MutableList<ContactInfo>
    )
