/*
 * An AppCompatTextView with no changes, usable from XML through its two generated constructors.
 */
package com.o3.o3wallet.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MyTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
