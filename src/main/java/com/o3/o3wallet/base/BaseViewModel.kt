/*
 * Base for the app's view models. launchOnUI starts a coroutine in viewModelScope, which runs on
 * the main thread and is cancelled when the view model is cleared. UiModel bundles one screen
 * state with its data for LiveData observers.
 */
package com.o3.o3wallet.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 *
 * Abstracted object for holding components for data, and interact with it through LiveData observers
 *
 */

open class BaseViewModel : ViewModel() {
    private val errorLiveData = MutableLiveData<Throwable>()

    fun launchOnUI(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch { block() }
    }

    /**
     * Every flag is nullable with a null default, so a state sets only the flags that apply.
     */
    class UiModel<T>(
        val isRefresh: Boolean? = null,
        val isLoadMore: Boolean? = null,
        val isSuccess: Boolean? = null,
        val noMoreData: Boolean? = null,
        val errorCode: Int? = null,
        val data: T
    ) {

        /**
         * Two states are equal only when all six fields are equal, with null equal to null and
         * data compared by its own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UiModel<*>) return false

            if (isRefresh != other.isRefresh) return false
            if (isLoadMore != other.isLoadMore) return false
            if (isSuccess != other.isSuccess) return false
            if (noMoreData != other.noMoreData) return false
            if (errorCode != other.errorCode) return false
            if (data != other.data) return false

            return true
        }

        /**
         * Combines the same six fields as equals, each null counting as 0, so equal states give
         * equal hashes.
         */
        override fun hashCode(): Int {
            var result = isRefresh?.hashCode() ?: 0
            result = 31 * result + (isLoadMore?.hashCode() ?: 0)
            result = 31 * result + (isSuccess?.hashCode() ?: 0)
            result = 31 * result + (noMoreData?.hashCode() ?: 0)
            result = 31 * result + (errorCode?.hashCode() ?: 0)
            result = 31 * result + (data?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "UiModel(isRefresh=$isRefresh, isLoadMore=$isLoadMore, isSuccess=$isSuccess, noMoreData=$noMoreData, errorCode=$errorCode, data=$data)"
        }

    }


}
