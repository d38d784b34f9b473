/*
 * Maps complaint statuses to strings: three lowercase codes, then three title-cased labels for the
 * same three states.
 */
package com.zaldaVia.features.transfermoney.model

enum class ComplaintStatus (val type : String) {
     INITIATED("initiated"),
     IN_PROGRESS("inprogress"),
     RESOLVED("resolved"),
    INITIATED_TITLE("Initiated"),
    IN_PROGRESS_TITLE("In-Progress"),
    RESOLVED_TITLE("Resolved");
}
