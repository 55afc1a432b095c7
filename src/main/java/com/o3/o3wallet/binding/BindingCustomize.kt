/*
 * Data-binding adapters that map custom layout attributes onto view properties: visibility, alpha,
 * text color, remote images, input-layout errors, search text and input filters. The binding
 * library calls each top-level function whenever its bound expression changes, and the function
 * writes the new value onto the view it is given.
 */
package com.o3.o3wallet.binding

import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.google.android.material.textfield.TextInputLayout
import com.o3.o3wallet.utils.ImageLoader

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

@BindingAdapter("android:attrVisible")
fun setViewVisible(view: View, isVisible: Boolean = false) =
    run { view.visibility = if (isVisible) View.VISIBLE else View.GONE }


@BindingAdapter("android:attrAlpha")
fun setViewAlpha(view: View, alpha: Float) = run { view.alpha = alpha }


@BindingAdapter("android:attrTextColor")
fun setTextColor(view: View, color: Int = -1) =
    run {
        // -1 acts as the "no color" value, so a bound -1 leaves the current color alone; views
        // that are not a TextView are ignored.
        if (color != -1 && view is TextView) {
            view.setTextColor(color)
        }
    }


/**
 * With requireAll = false, a layout may set any subset of these four attributes, not all of them
 * together.
 */
@BindingAdapter(
    "android:imageUrl",
    "android:isCrop", "android:corner", "android:cornerType",
    requireAll = false
)
fun setImage(
    view: ImageView,
    url: String?,
    isCrop: Boolean = false, corner: Int = 0,
    cornerType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL
) {

    val context = view.context
    // Placeholder and error image resource ids
    ImageLoader.loadImage(
        context,
        view,
        url,
        corner,
        isCrop,
        cornerType,
        2131230890,
        2131230890
    )

}

@BindingAdapter("android:attrErrorText")
fun setErrorMessage(view: TextInputLayout, errorMessage: String?) =
    run {
        // A null message also turns the error area off, collapsing the space it held; a non-null
        // message is shown through setError.
        if (errorMessage == null) {
            view.setErrorEnabled(false)
        }
        view.setError(errorMessage)
    }


@BindingAdapter("android:attrSearch")
fun setQuery(view: SearchView, key: String?) = run { view.setQuery(key, false) }


@BindingAdapter("android:attrFilter")
fun setFilter(view: EditText, objects: InputFilter) = run { view.setFilters(arrayOf(objects)) }
