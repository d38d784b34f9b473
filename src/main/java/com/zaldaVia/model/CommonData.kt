/*
 * Declares an empty class with no properties, constructor parameters or methods.
 */
package com.zaldaVia.model

class CommonData
