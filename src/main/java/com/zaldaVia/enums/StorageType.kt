/*
 * Five storage locations: internal cache or private, and external private, temporary or public.
 */
package com.zaldaVia.enums

enum class StorageType {
    INTERNAL_CACHE, INTERNAL_PRIVATE, EXTERNAL_PRIVATE, EXTERNAL_PRIVATE_TEMP, EXTERNAL_PUBLIC
}
