/*
 * Ties a fragment to an integer id and a title that defaults to empty.
 */
package com.o3.o3wallet.models

import androidx.fragment.app.Fragment

data class Pager(val id: Int, val fragment: Fragment, val title: String = "")
